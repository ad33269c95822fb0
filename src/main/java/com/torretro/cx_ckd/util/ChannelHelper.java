package com.torretro.cx_ckd.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.torretro.cx_ckd.DApplication;

/**
 * The distribution channel (the manifest's JPUSH_CHANNEL meta-data) and store-related actions.
 */
public class ChannelHelper {

    /**
     * The channel name, or "" when the manifest declares none.
     */
    public static String getChannel() {
        Context context = DApplication.getApplicationContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("JPUSH_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("JPUSH_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    /**
     * Opens the app's page in the installed store; nothing happens when no store is installed.
     */
    public static void openMarketComment(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * True when at least coarse location is granted, so location can run even if the request for
     * both location permissions was refused in part.
     */
    public static boolean isLocationAllowed(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
