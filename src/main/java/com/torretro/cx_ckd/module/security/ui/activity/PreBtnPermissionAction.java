package com.torretro.cx_ckd.module.security.ui.activity;

/*
这个控制的是定位权限
 */
final class PreBtnPermissionAction implements rx.b.b {
    private final PreBtnRptPolcActivity activity;

    private PreBtnPermissionAction(PreBtnRptPolcActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b create(PreBtnRptPolcActivity activity) {
        return new PreBtnPermissionAction(activity);
    }

    @Override
    public void call(Object s) {
        PreBtnRptPolcActivity.onLocationPermissionResult(activity, (Boolean) s);
    }
}
