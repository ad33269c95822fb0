/*
 * Provides one shared negative-button listener that does nothing, so a dialog's cancel button only
 * dismisses without other action.
 */
package com.torretro.cx_ckd.component.jpush;

import com.torretro.cx_ckd.widget.PopUpActivity.CommonDialogActivity;

final class EmptyDialogListener implements CommonDialogActivity.NegativeListener {

    private static final EmptyDialogListener INSTANCE = new EmptyDialogListener();

    private EmptyDialogListener() {
    }

    public static CommonDialogActivity.NegativeListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onNegativeClick() {

    }
}
