/*
 * Casts the RxJava Action1 value to Boolean and passes it, with the stored setting, to
 * MyInvoiceSetting.onPermissionResult.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import rx.functions.Action1;

final class SettingPermissionAction implements Action1 {
    private final MyInvoiceSetting setting;

    private SettingPermissionAction(MyInvoiceSetting setting) {
        this.setting = setting;
    }

    public static Action1 create(MyInvoiceSetting setting) {
        return new SettingPermissionAction(setting);
    }

    @Override
    public void call(Object granted) {
        MyInvoiceSetting.onPermissionResult(setting, (Boolean) granted);
    }
}
