/*
 * Handles the result of the contacts permission request. When permission is granted it opens the
 * contact picker through the activity's contact helper. When it is refused it shows a dialog that
 * sends the user to the system settings.
 */
package com.torretro.cx_ckd.module.security.ui.activity;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.dialog.DialogHelper;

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
        // The emitted value is cast to Boolean, so the stream this action subscribes to must emit
        // Boolean values.
        if ((Boolean) s) {
            activity.contactHelper.pickContact(activity);
        } else {
            DialogHelper.showGoSettingsDialog(activity, activity.getString(R.string.permissions_read_contacts));
        }
    }
}
