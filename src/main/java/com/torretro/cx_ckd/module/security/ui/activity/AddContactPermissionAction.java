package com.torretro.cx_ckd.module.security.ui.activity;

final class AddContactPermissionAction implements rx.b.b {
    private final AddEmergencyContactActivity activity;

    private AddContactPermissionAction(AddEmergencyContactActivity activity) {
        this.activity = activity;
    }

    public static rx.b.b create(AddEmergencyContactActivity activity) {
        return new AddContactPermissionAction(activity);
    }

    @Override
    public void call(Object s) {
        AddEmergencyContactActivity.onContactPermissionResult(activity, (Boolean) s);
    }
}
