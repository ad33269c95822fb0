/*
 * A single stateless CommonDialog button listener; each click, whatever the button index, is
 * forwarded to DialogHelper.access$6900 with the dialog and index.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class CommonDialogCallbackB implements CommonDialog.OnButtonClickListener {
    /**
     * Holds no fields, so one shared instance serves every dialog.
     */
    private static final CommonDialogCallbackB INSTANCE = new CommonDialogCallbackB();

    private CommonDialogCallbackB() {
    }

    public static CommonDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        DialogHelper.access$6900(dialog, which);
    }
}
