/*
 * Receives the granted flag from the location permission request made by the home map's location
 * button. If permission is granted, HomeFragment starts locating; otherwise a toast explains that
 * location permission is needed.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.toast.ToastUtil;

import rx.functions.Action1;

final class LocationPermissionAction implements Action1 {
    private final HomeFragment fragment;

    private LocationPermissionAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(HomeFragment fragment) {
        return new LocationPermissionAction(fragment);
    }

    @Override
    public void call(Object o) {
        // The emitted item is cast to Boolean.
        if ((Boolean) o) {
            fragment.startLocating();
        } else {
            ToastUtil.show(fragment.getContext(), fragment.getString(R.string.permissions_location));
        }
    }
}
