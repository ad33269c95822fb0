/*
 * Turns a CityPicker selection into a call on the static MyInvoiceSetting.onAreaSelected, passing
 * along the stored setting and the chosen text.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import com.torretro.cx_ckd.module.invoice.ui.widget.CityPicker;

final class SettingAreaListener implements CityPicker.CitySelectListener {
    private final MyInvoiceSetting setting;

    private SettingAreaListener(MyInvoiceSetting setting) {
        this.setting = setting;
    }

    /**
     * The constructor is private, so this factory is the only way in, and it returns the interface
     * type.
     */
    public static CityPicker.CitySelectListener create(MyInvoiceSetting setting) {
        return new SettingAreaListener(setting);
    }

    @Override
    public void onSelect(String info) {
        MyInvoiceSetting.onAreaSelected(setting, info);
    }
}
