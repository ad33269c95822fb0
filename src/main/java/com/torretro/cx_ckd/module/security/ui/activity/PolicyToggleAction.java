/*
 * Wraps an activity and a key into an RxJava Action1, so that each emitted permission result is
 * passed, together with that key, to the activity's static onCallPermissionResult.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import rx.functions.Action1;

final class PolicyToggleAction implements Action1 {
    private final PreBtnRptPolcActivity activity;
    private final String key;

    private PolicyToggleAction(PreBtnRptPolcActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public static Action1 create(PreBtnRptPolcActivity activity, String key) {
        return new PolicyToggleAction(activity, key);
    }

    @Override
    public void call(Object o) {
        // The emitted item is cast to Boolean, so any item that is not a Boolean throws a
        // ClassCastException.
        PreBtnRptPolcActivity.onCallPermissionResult(activity, key, (Boolean) o);
    }
}
