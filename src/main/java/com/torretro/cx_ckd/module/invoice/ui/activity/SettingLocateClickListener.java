/*
 * Turns a view click into a call on the static MyInvoiceSetting.onLocateClick, passing the stored
 * setting and the clicked view.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import android.view.View;

final class SettingLocateClickListener implements View.OnClickListener {
    private final MyInvoiceSetting setting;

    private SettingLocateClickListener(MyInvoiceSetting setting) {
        this.setting = setting;
    }

    /**
     * Each call returns a new listener bound to the given setting.
     */
    public static View.OnClickListener create(MyInvoiceSetting setting) {
        return new SettingLocateClickListener(setting);
    }

    @Override
    public void onClick(View v) {
        MyInvoiceSetting.onLocateClick(setting, v);
    }
}
