/*
 * On each swipe-to-refresh gesture, calls UserCenterActivity's static getUserInfoTask with the
 * activity captured when create built this listener; the private constructor leaves create as the
 * only way to get one.
 */
package com.torretro.cx_ckd.module.user.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class UserCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final UserCenterActivity activity;

    private UserCenterRefreshListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(UserCenterActivity activity)  {
        return new UserCenterRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        UserCenterActivity.getUserInfoTask(activity);
    }
}
