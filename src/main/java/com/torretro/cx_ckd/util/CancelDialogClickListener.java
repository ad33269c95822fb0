/*
 * Adapts a DialogInterface.OnCancelListener into a dialog button click listener: create wraps the
 * given listener, and each click passes it together with the dialog and button index to
 * ToastUtil.access$5800.
 */
package com.torretro.cx_ckd.util;

import android.content.DialogInterface;

/**
 * dialog click 监听器
 */
final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    private final DialogInterface.OnCancelListener cancelListener;

    private CancelDialogClickListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public static DialogInterface.OnClickListener create(DialogInterface.OnCancelListener listener) {
        return new CancelDialogClickListener(listener);
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        ToastUtil.access$5800(cancelListener, di, i);
    }
}
