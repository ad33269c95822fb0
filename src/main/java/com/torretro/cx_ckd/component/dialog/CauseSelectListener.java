/*
 * Adapts the rider cause picker's confirm callback to DialogHelper.CancelCauseListener: the
 * selected causes are handed on, then the fragment is dismissed.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.DialogFragment;

import com.torretro.cx_ckd.widget.dailog.CommomDialogFragment;

import java.util.ArrayList;

final class CauseSelectListener implements CommomDialogFragment.PositiveCauseListener {

    private final DialogHelper.CancelCauseListener listener;

    private CauseSelectListener(DialogHelper.CancelCauseListener listener) {
        this.listener = listener;
    }

    public static CommomDialogFragment.PositiveCauseListener create2(DialogHelper.CancelCauseListener listener) {
        return new CauseSelectListener(listener);
    }

    @Override
    public void onConfirm(DialogFragment dialog, ArrayList cause) {
        // The listener is called before dismissal without a null check, so create2 must be given a
        // non-null listener.
        listener.onCauseSelected(cause);
        dialog.dismiss();
    }
}
