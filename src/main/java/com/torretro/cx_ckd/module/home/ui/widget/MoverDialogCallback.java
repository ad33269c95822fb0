package com.torretro.cx_ckd.module.home.ui.widget;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

/**
 * Holds no state, so one shared instance serves every dialog. Clicks only dismiss the dialog, as
 * the cancel button of MoverView's delete dialog does.
 */
final class MoverDialogCallback implements CommonDialog.OnButtonClickListener {

    private static final MoverDialogCallback INSTANCE = new MoverDialogCallback();

    private MoverDialogCallback() {
    }

    public static CommonDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        dialog.dismiss();
    }
}
