/*
 * Turns a view click into a call on the static MyIncoicePostActivity.onLocateClick, passing the
 * stored activity and the clicked view.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.view.View;

final class IncoicePostLocateClickListener implements View.OnClickListener {
    private final MyIncoicePostActivity activity;

    private IncoicePostLocateClickListener(MyIncoicePostActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new listener holding its own reference to the given activity.
     */
    public static View.OnClickListener create(MyIncoicePostActivity activity) {
        return new IncoicePostLocateClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        MyIncoicePostActivity.onLocateClick(activity, v);
    }
}
