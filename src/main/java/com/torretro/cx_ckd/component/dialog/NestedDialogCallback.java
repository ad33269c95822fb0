/*
 * Binds a DialogHelper.ConfirmListener to a CommonDialog button: create captures the listener, and
 * each click passes it along with the dialog and button index to DialogHelper.access$6800.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class NestedDialogCallback implements CommonDialog.OnButtonClickListener {
    /**
     * Kept as given, null included; no check happens here.
     */
    private final DialogHelper.ConfirmListener listener;

    private NestedDialogCallback(DialogHelper.ConfirmListener l) {
        this.listener = l;
    }

    public static CommonDialog.OnButtonClickListener create(DialogHelper.ConfirmListener l) {
        return new NestedDialogCallback(l);
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        DialogHelper.access$6800(listener, dialog, which);
    }
}
