package com.torretro.cx_ckd.module.user.ui.activity;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.dialog.DialogHelper;

import rx.functions.Action1;

/**
 * Starts SelectAddActivity's location on a granted Boolean permission result, or shows the
 * settings prompt; any other argument type fails the cast.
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
        if ((Boolean) o) {
            activity.mapHelper.startLocation(true);
        } else {
            DialogHelper.showGoSettingsDialog(activity, activity.getString(R.string.permissions_location));
        }
    }
}
