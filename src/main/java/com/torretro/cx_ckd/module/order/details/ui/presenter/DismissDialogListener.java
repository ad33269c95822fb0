/*
 * Stateless button listener that only closes the dialog it was clicked in. Because it holds no
 * fields, getInstance always returns the one eagerly created instance.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class DismissDialogListener implements CommonDialog.OnButtonClickListener {
    private static final DismissDialogListener instance = new DismissDialogListener();

    private DismissDialogListener() {
    }

    public static CommonDialog.OnButtonClickListener getInstance() {
        return instance;
    }

    @Override
    public void onButtonClick(Dialog dialog, int btnType) {
        dialog.dismiss();
    }
}
