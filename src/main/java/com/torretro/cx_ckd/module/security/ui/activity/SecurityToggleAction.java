/*
 * Wraps a SecurityCenterActivity and a key into an RxJava Action1, so that each emitted permission
 * result reaches the activity's static onCallPermissionResult together with that key.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import rx.functions.Action1;

final class SecurityToggleAction implements Action1 {
    private final SecurityCenterActivity activity;
    private final String key;

    private SecurityToggleAction(SecurityCenterActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public static Action1 create(SecurityCenterActivity activity, String key) {
        return new SecurityToggleAction(activity, key);
    }

    @Override
    public void call(Object o) {
        // The emitted item must be a Boolean; anything else fails the cast.
        SecurityCenterActivity.onCallPermissionResult(activity, key, (Boolean) o);
    }
}
