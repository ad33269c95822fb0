/*
 * Turns a CityPicker selection into a call on the static MyIncoicePostActivity.onAreaSelected,
 * passing along the activity it was built with.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import com.torretro.cx_ckd.module.invoice.ui.widget.CityPicker;

final class IncoicePostAreaListener implements CityPicker.CitySelectListener {
    private final MyIncoicePostActivity activity;

    private IncoicePostAreaListener(MyIncoicePostActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way to get one, and it is typed only
     * as the listener interface.
     */
    public static CityPicker.CitySelectListener create(MyIncoicePostActivity activity) {
        return new IncoicePostAreaListener(activity);
    }

    @Override
    public void onSelect(String info) {
        MyIncoicePostActivity.onAreaSelected(activity, info);
    }
}
