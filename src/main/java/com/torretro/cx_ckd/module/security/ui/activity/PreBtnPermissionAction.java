/*
 * Takes the granted flag from the location permission request that PreBtnRptPolcActivity
 * subscribes it to, and passes it with the captured activity to that activity's static result
 * handler.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

/*
这个控制的是定位权限
 */
final class PreBtnPermissionAction implements rx.functions.Action1 {
    private final PreBtnRptPolcActivity activity;

    private PreBtnPermissionAction(PreBtnRptPolcActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(PreBtnRptPolcActivity activity) {
        return new PreBtnPermissionAction(activity);
    }

    @Override
    public void call(Object s) {
        PreBtnRptPolcActivity.onLocationPermissionResult(activity, (Boolean) s);
    }
}
