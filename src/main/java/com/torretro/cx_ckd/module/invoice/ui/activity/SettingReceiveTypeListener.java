/*
 * Forwards each receive-type RadioGroup change to the static
 * MyInvoiceSetting.onReceiveTypeChanged, along with the stored setting, the group and the checked
 * id.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.widget.RadioGroup;

final class SettingReceiveTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyInvoiceSetting setting;

    private SettingReceiveTypeListener(MyInvoiceSetting setting) {
        this.setting = setting;
    }

    /**
     * The constructor is private, so every instance comes from here.
     */
    public static RadioGroup.OnCheckedChangeListener create(MyInvoiceSetting setting) {
        return new SettingReceiveTypeListener(setting);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyInvoiceSetting.onReceiveTypeChanged(setting, group, checkedId);
    }
}
