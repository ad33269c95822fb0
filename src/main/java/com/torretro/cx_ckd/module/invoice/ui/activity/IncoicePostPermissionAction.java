/*
 * An RxJava Action1 that casts its value to Boolean and passes it, with the stored activity, to
 * MyIncoicePostActivity.onPermissionResult.
 */
package com.torretro.cx_ckd.module.invoice.ui.activity;

import rx.functions.Action1;

final class IncoicePostPermissionAction implements Action1 {
    private final MyIncoicePostActivity activity;

    private IncoicePostPermissionAction(MyIncoicePostActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MyIncoicePostActivity activity) {
        return new IncoicePostPermissionAction(activity);
    }

    @Override
    public void call(Object granted) {
        MyIncoicePostActivity.onPermissionResult(activity, (Boolean) granted);
    }
}
