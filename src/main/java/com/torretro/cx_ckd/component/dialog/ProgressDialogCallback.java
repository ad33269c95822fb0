/*
 * A single stateless CommonDialog listener; each click, whatever the button, goes to
 * CancelCountCallback.access$4900 with the dialog and index.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class ProgressDialogCallback implements CommonDialog.OnButtonClickListener {
    /**
     * Has no fields, so one shared instance serves every dialog.
     */
    private static final ProgressDialogCallback INSTANCE = new ProgressDialogCallback();

    private ProgressDialogCallback() {
    }

    public static CommonDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        CancelCountCallback.access$4900(dialog, which);
    }
}
