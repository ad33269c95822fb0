/*
 * Forwards each RadioGroup check change to the static MyIncoicePostActivity.onCompanyTypeChanged,
 * together with the activity it was built with, the group and the new checked id.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.widget.RadioGroup;

final class IncoicePostCompanyTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyIncoicePostActivity activity;

    private IncoicePostCompanyTypeListener(MyIncoicePostActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so every instance comes from here, typed as the plain interface.
     */
    public static RadioGroup.OnCheckedChangeListener create(MyIncoicePostActivity activity) {
        return new IncoicePostCompanyTypeListener(activity);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyIncoicePostActivity.onCompanyTypeChanged(activity, group, checkedId);
    }
}
