/*
 * A shared ActionDialog listener with no fields, so one instance is reused for every dialog whose
 * buttons need no action of their own.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.module.home.ui.widget.ActionDialog;

final class SingletonDialogCallback implements ActionDialog.ActionDialogListener {
    /**
     * Created eagerly with the class and handed out by getInstance.
     */
    private static final SingletonDialogCallback INSTANCE = new SingletonDialogCallback();

    private SingletonDialogCallback() {
    }

    public static ActionDialog.ActionDialogListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // Only dismisses, as DialogHelper's plain ActionDialog buttons do.
        dialog.dismiss();
    }
}
