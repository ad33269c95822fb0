/*
 * One shared, stateless listener that forwards every dialog button click, with its dialog and
 * button index, to a static handler on NoAddContactActivity, so the listener holds no reference to
 * any activity instance.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class NoAddContactDialogListener implements CommonDialog.OnButtonClickListener {
    private final static NoAddContactDialogListener INSTANCE = new NoAddContactDialogListener();

    private NoAddContactDialogListener(){}

    public static CommonDialog.OnButtonClickListener getInstance(){
        return INSTANCE;
    }

    @Override
    public void onButtonClick(Dialog dialog, int buttonIndex) {
        NoAddContactActivity.onDialogButtonClick(dialog, buttonIndex);
    }
}
