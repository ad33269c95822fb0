/*
 * Base activity for layouts that include a toolbar and header views found by fixed ids. Each view
 * is looked up on first use and cached in a field. setHeaderTitle installs the toolbar as the
 * support action bar, with an up arrow that finishes the activity. The left and right header
 * buttons forward clicks to the empty hooks onLeftClick and onRightClick, which subclasses
 * override. setContentWithToolbar builds the same toolbar-over-content layout for pages created in
 * code.
 */
package com.torretro.cx_ckd.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.util.ColorUtil;

public class BaseToolbarActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;
    private View headerPointView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null when the layout has no R.id.toolbar, in which case setHeaderTitle does nothing.
     */
    protected Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar)findViewById(R.id.toolbar);
        }

        return toolbar;
    }

    protected void setHeaderTitle(String title) {
        if (getToolbar() == null) {
            return;
        }

        // Has to come before the getSupportActionBar calls so that they configure this toolbar's
        // bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!TextUtils.isEmpty(title)) {
            // When a tv_head_title view exists, the title goes there and the action bar title is
            // set to blank spaces, so only one title is drawn. Without that view, the action bar
            // shows the title itself.
            TextView tvHeaderTitle = (TextView)findViewById(R.id.tv_head_title);
            if (tvHeaderTitle == null) {
                setTitle(title);
            } else {
                setTitle("  ");
                tvHeaderTitle.setText(title);
            }
        } else {
            setTitle("");
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Reached only when a toolbar was found; otherwise the left notify point and the header
        // line are left untouched.
        initialize();
        hideHeaderLine();
    }
    private void initialize() {
        leftNotifyPoint=(ImageView)findViewById(R.id.iv_notifypoint_left);

    }
    private View leftButton;
    private ImageView leftNotifyPoint;
    public View rightView;
    /**
     * When rightView is a Button and the text is empty, the button is made unclickable and no
     * listener is attached. Otherwise clicks go to onRightClick, and because setting a click
     * listener makes a view clickable, a later call with text such as "Save" enables clicks again.
     * Views that aren't Buttons ignore the text.
     */
    protected void setHeaderRight(String rightBtnText) {
        if (rightView == null) {
            rightView = findViewById(R.id.btn_Right);
        }
        if(rightView instanceof Button) {
            ((Button) rightView).setText(rightBtnText);
            if(TextUtils.isEmpty(rightBtnText)){
                rightView.setClickable(false);
                return;
            }
        }
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    protected void setHeaderPoint(boolean visible) {
        if (headerPointView == null) {
            headerPointView = findViewById(R.id.iv_point);
        }
        if (visible) {
            headerPointView.setVisibility(View.VISIBLE);
        } else {
            headerPointView.setVisibility(View.GONE);
        }
    }

    /**
     * Does not look rightView up itself, so setHeaderRight or getRightView must have run first.
     */
    protected void setHeaderRightVisibility(boolean visible){
        if(visible){
            rightView.setClickable(true);
            rightView.setVisibility(View.VISIBLE);
        }else{
            rightView.setClickable(false);
            rightView.setVisibility(View.GONE);
        }
    }
    protected void setHeaderRightPointVisibility(boolean visible){
    }
    protected void setHeaderLeftPointVisibility(boolean visible){
        if(leftNotifyPoint!=null){
            if(visible){
                leftNotifyPoint.setVisibility(View.VISIBLE);
            }else {
                leftNotifyPoint.setVisibility(View.GONE);
            }
        }
    }
    public View getRightView(){
        if (rightView == null) {
            rightView = findViewById(R.id.btn_Right);
        }
        return rightView;
    }
    /**
     * The enabled state applies to any view; the text color changes only for a Button, white when
     * enabled and light when disabled.
     */
    protected void setRightBtnVaild(boolean flag){
        if (rightView == null) {
            return;
        }
        rightView.setEnabled(flag);
        if (!(rightView instanceof Button)) {
            return;
        }
        if(flag){
            ((Button)rightView).setTextColor(ColorUtil.getColor(R.color.text_color_normal_white));
        }else{
            ((Button)rightView).setTextColor(ColorUtil.getColor(R.color.text_color_normal_light));
        }
    }

    /**
     * Inflating with a null root means the layout's own root layout_ attributes are not applied.
     * Returns null when the activity has no vg_center frame.
     */
    protected View inflateCenterLayout(int layoutId) {
        View centerView = null;

        FrameLayout centerFrameView = (FrameLayout) this.findViewById(R.id.vg_center);
        if (centerFrameView != null) {
            centerView = LayoutInflater.from(this).inflate(layoutId, null);
            centerFrameView.addView(centerView);
        }

        return centerView;
    }

    protected void initLeftButton() {
        leftButton = this.findViewById(R.id.btn_Left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
    }
    protected void onLeftClick(){

    }

    protected void onRightClick(){

    }

    protected void setToolbarTitle(String title) {
        setHeaderTitle(title);
    }

    protected void initToolbar(String title) {
        setHeaderTitle(title);
    }

    protected void initToolbar() {
    }

    /**
     * Wires the left header button to onLeftClick.
     */
    protected void setupToolbar() {
        initLeftButton();
    }

    protected void onLoadData() {
    }

    /**
     * For pages built in code: the shared toolbar (include_toolbar) above the content, which
     * takes the remaining height.
     */
    protected void setContentWithToolbar(View content) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflating into root attaches the toolbar as the first child, so the content added next
        // sits below it.
        LayoutInflater.from(this).inflate(R.layout.include_toolbar, root);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }



    protected void hideHeaderLine() {
        View toolBarLine = findViewById(R.id.view_spit_header);
        if (toolBarLine != null) {
            // The divider under the header is hidden from Lollipop on and shown on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                toolBarLine.setVisibility(View.GONE);
            } else {
                toolBarLine.setVisibility(View.VISIBLE);
            }
        }
    }
}
