/*
 * Shows an IOSSelectView as the only child of a bottom sheet whose root is a plain LinearLayout
 * created in the constructor. The view is built once during construction and stretched to full
 * width, with side and bottom margins taken from dimension resources. Callers attach their
 * selection listener through setIOSSelectViewListener.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.content.Context;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.order.ui.view.IOSSelectView;

public class IOSSelectDialog extends BaseBottomView {


    IOSSelectView selectView;
    Context hostContext;


    public IOSSelectDialog(Context context, int themeResId) {
        super(context, themeResId, new LinearLayout(context));
        // Must be assigned before initSelectView runs, because the margin lookups read resources
        // through it.
        hostContext = context;

        initSelectView();
    }


    private void initSelectView() {
        selectView = new IOSSelectView(getView().getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) hostContext.getResources().getDimension(R.dimen.dp_medium_low_very);
        params.rightMargin = (int) hostContext.getResources().getDimension(R.dimen.dp_medium_low_very);
        params.bottomMargin = (int) hostContext.getResources().getDimension(R.dimen.dp_small_more);
        ((LinearLayout) getView()).addView(selectView, params);
    }


    public void setIOSSelectViewListener(IOSSelectView.IOSSelectListener selectViewListener) {
        if (selectView != null) {
            selectView.setIOSSelectViewListener(selectViewListener);
        }
    }
}
