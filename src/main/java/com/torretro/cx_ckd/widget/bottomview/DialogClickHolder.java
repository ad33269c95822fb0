/*
 * Holds no state, so one shared instance serves every CommonDialog. Each button click passes the
 * dialog and the button index on to the static CallCarBottomView$3.handleDialogClick.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class DialogClickHolder implements CommonDialog.OnButtonClickListener {
    private static final DialogClickHolder INSTANCE = new DialogClickHolder();

    private DialogClickHolder() {
    }

    public static CommonDialog.OnButtonClickListener getInstance() {
        return INSTANCE;
    }

    @Override public void onButtonClick(Dialog dialog, int buttonIndex) {
        CallCarBottomView$3.handleDialogClick( dialog, buttonIndex);
    }
}
