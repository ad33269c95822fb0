/*
 * Adapts a BaseAction to ActionDialog's button listener: create wraps the action, and each button
 * press runs it, when present, and then closes the dialog.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.component.dialog.action.BaseAction;
import com.torretro.cx_ckd.module.home.ui.widget.ActionDialog;

final class BoundDialogCallback implements ActionDialog.ActionDialogListener {
    /**
     * Stored as given; create does not reject null, and onButtonClick then skips the run.
     */
    private final BaseAction listener;

    private BoundDialogCallback(BaseAction l) {
        this.listener = l;
    }

    public static ActionDialog.ActionDialogListener create(BaseAction l) {
        return new BoundDialogCallback(l);
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // Runs the bound action, if any, then dismisses, as DialogHelper's real-name button does.
        if (listener != null) {
            listener.run();
        }
        // Dismiss comes after run returns, so an exception thrown by the action leaves the dialog
        // open.
        dialog.dismiss();
    }
}
