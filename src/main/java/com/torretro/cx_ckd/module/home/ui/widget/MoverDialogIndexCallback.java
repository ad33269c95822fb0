/*
 * Dialog button listener bound to one mover and one item index: a click removes that index from
 * the mover's adapter, then dismisses the dialog.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.app.Dialog;

import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class MoverDialogIndexCallback implements CommonDialog.OnButtonClickListener {

    private final MoverView mover;
    private final int index;

    private MoverDialogIndexCallback(MoverView mover, int index) {
        this.mover = mover;
        this.index = index;
    }

    public static CommonDialog.OnButtonClickListener create(MoverView mover, int index) {
        return new MoverDialogIndexCallback(mover, index);
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // The index is fixed at creation, so it must still point at the intended item when the
        // button is clicked.
        mover.adapter.removeItem(index);
        dialog.dismiss();
    }
}
