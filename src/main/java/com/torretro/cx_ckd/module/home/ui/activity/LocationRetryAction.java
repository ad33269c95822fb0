/*
 * Handles the location permission result requested again after the network resumes. It starts
 * locating if permission is granted and shows the location permission toast if it is refused.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import rx.functions.Action1;

final class LocationRetryAction implements Action1 {
    private final HomeFragment fragment;

    private LocationRetryAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(HomeFragment fragment) {
        return new LocationRetryAction(fragment);
    }

    @Override
    public void call(Object o) {
        if ((Boolean) o) {
            fragment.startLocating();
        } else {
            ToastUtil.show(fragment.getContext(), fragment.getString(R.string.permissions_location));
        }
    }
}
