/*
 * One shared, stateless MakeSureDialog button listener; every click, whatever the index, goes to
 * DialogHelper.access$7600 with the dialog and index.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.module.invoice.ui.widget.MakeSureDialog;

final class InvoiceDialogCallback implements MakeSureDialog.ButtonClickListener {
    /**
     * No fields, so one instance serves all dialogs.
     */
    private static final InvoiceDialogCallback INSTANCE = new InvoiceDialogCallback();

    private InvoiceDialogCallback() {
    }

    public static MakeSureDialog.ButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        DialogHelper.access$7600(dialog, which);
    }
}
