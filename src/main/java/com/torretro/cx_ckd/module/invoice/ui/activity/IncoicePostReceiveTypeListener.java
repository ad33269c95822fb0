/*
 * Forwards each receive-type RadioGroup change to the static
 * MyIncoicePostActivity.onReceiveTypeChanged, along with the activity it was built with, the group
 * and the checked id.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.widget.RadioGroup;

final class IncoicePostReceiveTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyIncoicePostActivity activity;

    private IncoicePostReceiveTypeListener(MyIncoicePostActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so every instance comes from this factory.
     */
    public static RadioGroup.OnCheckedChangeListener create(MyIncoicePostActivity activity) {
        return new IncoicePostReceiveTypeListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyIncoicePostActivity.onReceiveTypeChanged(activity, group, checkedId);
    }
}
