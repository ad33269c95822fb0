/*
 * One shared, stateless listener for CommomDialogFragment's negative button; each click passes the
 * fragment to DialogHelper.access$7000.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.DialogFragment;

import com.torretro.cx_ckd.widget.dailog.CommomDialogFragment;

final class DialogFragmentDismissCallback implements CommomDialogFragment.NegativeClickListener {
    /**
     * Has no state, so a single instance is reused for every fragment.
     */
    private static final DialogFragmentDismissCallback INSTANCE = new DialogFragmentDismissCallback();

    private DialogFragmentDismissCallback() {
    }

    public static CommomDialogFragment.NegativeClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onNegativeClick(DialogFragment dialogFragment) {
        DialogHelper.access$7000(dialogFragment);
    }
}
