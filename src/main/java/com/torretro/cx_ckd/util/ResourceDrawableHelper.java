/*
 * Loads a drawable resource through the application context's Resources, picking the overload the
 * running API level supports; callers pass no context, so resources resolve against the
 * application rather than an activity.
 */
package com.torretro.cx_ckd.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.torretro.cx_ckd.DApplication;

public class ResourceDrawableHelper {

    @SuppressWarnings("deprecation")
    public static Drawable getDrawableCompat(@DrawableRes int id, @Nullable Resources.Theme theme) {
        // getDrawable(int, Theme) only exists from API 21 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return DApplication.getApplicationContext().getResources().getDrawable(id, theme);
        } else {
            // The theme argument is ignored on this path.
            return DApplication.getApplicationContext().getResources().getDrawable(id);
        }
    }

}
