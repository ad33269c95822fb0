/*
 * One shared, stateless button listener that only dismisses the dialog it is attached to, so a
 * single instance can serve any number of dialogs.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class DismissButtonListener implements CommonDialog.OnButtonClickListener {

    private static final DismissButtonListener INSTANCE = new DismissButtonListener();

    private DismissButtonListener() {
    }

    public static CommonDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        dialog.dismiss();
    }
}
