package com.torretro.cx_ckd.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.torretro.cx_ckd.DApplication;

/**
 * Device and app facts sent in request headers.
 */
public class DeviceInfo {

    /**
     * The Android id of this device (no phone permission needed).
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(DApplication.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The app's version name, or "" when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
