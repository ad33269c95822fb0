/*
 * Passes each Boolean from the avatar permission request made in UserProfileEditActivity's onClick
 * to onAvatarPermissionResult; a non-Boolean argument fails the cast.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import rx.functions.Action1;

final class UserProfileEditPermissionAction implements Action1 {
    private final UserProfileEditActivity activity;

    private UserProfileEditPermissionAction(UserProfileEditActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UserProfileEditActivity activity)  {
        return new UserProfileEditPermissionAction(activity);
    }

    @Override
    public void call(Object o) {
        UserProfileEditActivity.onAvatarPermissionResult(activity, (Boolean) o);
    }
}
