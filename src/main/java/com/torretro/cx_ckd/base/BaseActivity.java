package com.torretro.cx_ckd.base;

import android.view.View;

import com.torretro.cx_ckd.R;

/**
 * Toolbar activity whose title bar may be set before the content view: setTitleBar keeps the texts
 * and applies them once the layout is in place.
 */
public class BaseActivity extends BaseToolbarActivity {
    public View backView;
    private String titleBarTitle;
    private String titleBarRight;

    protected void setTitleBar(String rightText, String title) {
        titleBarRight = rightText;
        titleBarTitle = title;
        if (getToolbar() != null) {
            applyTitleBar();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (titleBarTitle != null) {
            applyTitleBar();
        }
    }

    private void applyTitleBar() {
        setHeaderTitle(titleBarTitle);
        setHeaderRight(titleBarRight);
        backView = findViewById(R.id.btn_Left);
    }
}
