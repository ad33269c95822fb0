/*
 * A single stateless CommonDialog listener; each click, whatever the button, is forwarded to
 * CancelCountCallback.access$5800 with the dialog and index.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class ProgressDialogCallbackAlt implements CommonDialog.OnButtonClickListener {
    /**
     * Has no fields, so one shared instance serves every dialog.
     */
    private static final ProgressDialogCallbackAlt INSTANCE = new ProgressDialogCallbackAlt();

    private ProgressDialogCallbackAlt() {
    }

    public static CommonDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        CancelCountCallback.access$5800(dialog, which);
    }
}
