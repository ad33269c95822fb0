/*
 * Starts location on MyInvoiceSettingUpdate once the RxPermissions request reports true.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import rx.functions.Action1;

final class UpdatePermissionAction implements Action1 {
    private final MyInvoiceSettingUpdate update;

    private UpdatePermissionAction(MyInvoiceSettingUpdate update) {
        this.update = update;
    }

    public static Action1 create(MyInvoiceSettingUpdate update) {
        return new UpdatePermissionAction(update);
    }

    @Override
    public void call(Object granted) {
        // A false result leaves location off, so province and city stay null and the picker opens
        // without a preselection.
        if (((Boolean) granted).booleanValue()) {
            update.locationHelper.startLocation(true);
        }
    }
}
