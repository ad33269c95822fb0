/*
 * Wraps SingleDayPicker's content view in a Dialog anchored to the bottom of the screen, full
 * width with a transparent window background. initDialog builds the dialog from the inherited
 * contentView, and the other overrides show, animate, query or dismiss it.
 */
package com.torretro.cx_ckd.module.invoice.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torretro.cx_ckd.R;

public class SingleDayDialogPicker extends SingleDayPicker {
    //滚轮Dialog
    private Dialog dialog;
    private Window dialogWindow;

    public SingleDayDialogPicker(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        dialog = new Dialog(context, R.style.Dialog_Bottom);
        dialog.setCanceledOnTouchOutside(true);
        // requestFeature must run before setContentView, since Android rejects it once content has
        // been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);

        //获取Dialog布局
        dialogWindow = dialog.getWindow();

        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The transparent background removes the window's own background from behind the layout.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        //设置Dialog的显示位置
        WindowManager m = dialogWindow.getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Full width and content height with bottom gravity pin the wheel to the bottom edge.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(p);
    }

    @Override
    public void show() {
        // show, dismiss and the showing check are all no-ops until initDialog() has built the dialog.
        if (dialog != null)
            dialog.show();
    }

    /**
     * 弹出对话框（进入动画）
     *
     * @param anim 动画资源
     */
    @Override
    public void show(int anim) {
        if (dialog != null) {
            // The animation is set on the window before showing, so it applies to this appearance.
            dialogWindow.setWindowAnimations(anim);
            dialog.show();
        }
    }

    @Override
    public boolean isShowing() {
        if (dialog == null)
            return false;
        else
            return dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }
}
