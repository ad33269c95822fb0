/*
 * Passes the Boolean result of a SplashActivity permission request to the activity's
 * checkPermission.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import rx.functions.Action1;

final class SplashPermissionAction implements Action1 {
    private final SplashActivity activity;

    private SplashPermissionAction(SplashActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SplashActivity activity) {
        return new SplashPermissionAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.checkPermission((Boolean) o);
    }
}
