/*
 * Positive-button handler for the real-name dialog: it runs the supplied BaseAction, then
 * dismisses the dialog.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.component.dialog.action.BaseAction;
import com.torretro.cx_ckd.module.home.ui.widget.ActionDialog;

final class RealNameClickListener implements ActionDialog.ActionDialogListener {

    private final BaseAction listener;

    private RealNameClickListener(BaseAction listener) {
        this.listener = listener;
    }

    public static ActionDialog.ActionDialogListener create(BaseAction listener) {
        return new RealNameClickListener(listener);
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // A null action is allowed; the click then only dismisses.
        if (listener != null) {
            listener.run();
        }
        dialog.dismiss();
    }
}
