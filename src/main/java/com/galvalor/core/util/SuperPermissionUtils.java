/*
 * A helper that sends the user to this app's details screen in the system settings.
 */
package com.galvalor.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SuperPermissionUtils {

    /**
     * Opens this app's page in the system settings, where its permissions are granted.
     */
    public static void openPermissionSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        // A non-Activity context has no task to join, so Android requires FLAG_ACTIVITY_NEW_TASK
        // for startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
