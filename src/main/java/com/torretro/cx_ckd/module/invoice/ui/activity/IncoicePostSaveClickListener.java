/*
 * Turns a click into a call on the static MyIncoicePostActivity.onSaveClick, passing the stored
 * activity and the clicked view.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.view.View;

final class IncoicePostSaveClickListener implements View.OnClickListener {
    private final MyIncoicePostActivity activity;

    private IncoicePostSaveClickListener(MyIncoicePostActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener bound to the given activity.
     */
    public static View.OnClickListener create(MyIncoicePostActivity activity) {
        return new IncoicePostSaveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        MyIncoicePostActivity.onSaveClick(activity, v);
    }
}
