/*
 * Forwards each RadioGroup check change to the static MyInvoiceSetting.onCompanyTypeChanged, along
 * with the setting it was built with, the group and the checked id.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.widget.RadioGroup;

final class SettingCompanyTypeListener implements RadioGroup.OnCheckedChangeListener {
    private final MyInvoiceSetting setting;

    private SettingCompanyTypeListener(MyInvoiceSetting setting) {
        this.setting = setting;
    }

    /**
     * Every instance comes from this factory, since the constructor is private.
     */
    public static RadioGroup.OnCheckedChangeListener create(MyInvoiceSetting setting) {
        return new SettingCompanyTypeListener(setting);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MyInvoiceSetting.onCompanyTypeChanged(setting, group, checkedId);
    }
}
