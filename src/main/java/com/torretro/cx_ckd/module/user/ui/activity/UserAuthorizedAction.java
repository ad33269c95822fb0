/*
 * Forwards each Boolean it receives, together with the UserAucherizedActivity it was created for,
 * to UserAucherizedActivity.onLicensePermission; a non-Boolean argument fails the cast.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import rx.functions.Action1;

final class UserAuthorizedAction implements Action1 {
    private final UserAucherizedActivity activity;

    private UserAuthorizedAction(UserAucherizedActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(UserAucherizedActivity activity)  {
        return new UserAuthorizedAction(activity);
    }

    @Override
    public void call(Object o) {
        UserAucherizedActivity.onLicensePermission(activity, (Boolean) o);
    }
}
