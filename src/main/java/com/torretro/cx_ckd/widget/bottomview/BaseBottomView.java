/*
 * Wraps a content view in a Dialog pinned to the bottom or top edge of the screen, for subclasses
 * that inflate or pass in their own layout. The dialog is built lazily on the first show2 call and
 * then reused. Theme, outside-touch cancel, gravity, width and animation are therefore read once,
 * at that moment, and later changes do not reach a dialog that is already built. Before the first
 * show, isShowing returns false and dismiss does nothing.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torretro.cx_ckd.R;

public class BaseBottomView {
    protected Context context;
    private Dialog dialog;
    private boolean atTop = false;
    protected View contentView;
    private int theme;

    private int animationStyle;

    /**
     * view is a layout resource id, inflated without a parent. The constructor preselects the
     * bottom-to-top animation, which setAnimation can replace before the first show2.
     */
    public BaseBottomView(Context context, int theme, int view) {
        super();
        this.context = context;
        this.theme = theme;
        contentView = View.inflate(context, view, null);
        setAnimation(R.style.BottomToTopAnim);

    }

    public BaseBottomView(Context context, int theme, View view) {
        super();
        this.context = context;
        this.theme = theme;
        contentView = view;
        setAnimation(R.style.BottomToTopAnim);
    }

    /**
     * Returns early if the dialog is already visible. The argument only takes effect on the call
     * that builds the dialog.
     */
    public void show2(boolean CanceledOnTouchOutside) {
        if (isShowing()) return;
        if (dialog == null) {
            // A theme of 0 falls back to the platform's default dialog theme.
            if (theme == 0) {
                dialog = new Dialog(context);
            }
            else {
                dialog = new Dialog(context, theme);
            }
            dialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);
            // 无title对话框
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            // 窗口显示位置
            Window dialogWindow = dialog.getWindow();
            WindowManager m = dialogWindow.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // 这个百分比可以修改
            p.width = d.getWidth() * 1;
            if (atTop) {
                p.gravity = Gravity.TOP;
            }
            else {
                p.gravity = Gravity.BOTTOM;
            }
            // An animation style of 0 leaves the theme's window animation in place.
            if (animationStyle != 0) {
                dialogWindow.setWindowAnimations(animationStyle);
            }
            dialogWindow.setAttributes(p);
        }
        dialog.show();
    }

    public void setAnimation(int animation) {
        this.animationStyle = animation;
    }

    public View getView() {
        return contentView;
    }

    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when the dialog was never built or is already hidden.
        if (dialog == null || !isShowing()) return;
        dialog.dismiss();
    }
}
