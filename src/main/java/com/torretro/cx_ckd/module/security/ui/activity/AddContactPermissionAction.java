package com.torretro.cx_ckd.module.security.ui.activity;

final class AddContactPermissionAction implements rx.functions.Action1 {
    private final AddEmergencyContactActivity activity;

    private AddContactPermissionAction(AddEmergencyContactActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(AddEmergencyContactActivity activity) {
        return new AddContactPermissionAction(activity);
    }

    @Override
    public void call(Object s) {
        AddEmergencyContactActivity.onContactPermissionResult(activity, (Boolean) s);
    }
}
