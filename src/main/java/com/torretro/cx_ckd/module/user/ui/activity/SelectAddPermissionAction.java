package com.torretro.cx_ckd.module.user.ui.activity;

import rx.functions.Action1;

/**
 * Forwards a Boolean permission result to SelectAddActivity.onLocationPermission; any other
 * argument type fails the cast.
 */
final class SelectAddPermissionAction implements Action1 {
    private final SelectAddActivity activity;

    private SelectAddPermissionAction(SelectAddActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(SelectAddActivity activity)  {
        return new SelectAddPermissionAction(activity);
    }

    @Override
    public void call(Object o) {
        SelectAddActivity.onLocationPermission(activity, (Boolean) o);
    }
}
