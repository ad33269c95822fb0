/*
 * Keeps the launcher icon badge and a stored count in step. Each method reads the count from
 * AppDataStore as a string and treats an empty value as 0. It then changes the count, pushes the
 * new number to ShortcutBadger and writes it back as a string.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torretro.cx_ckd.model.prefs.AppDataStore;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeHelper {

    /**
     * Example: a stored "3" shows 4 on the icon and stores "4". A non-numeric stored value makes
     * Integer.parseInt throw before anything is applied.
     */
    public static void increaseBadge(Context ctx) {
        int badgeCount = 0;
        if (TextUtils.isEmpty(AppDataStore.getBadgeCount())){
            badgeCount = 0;
        }else {
            badgeCount = Integer.parseInt(AppDataStore.getBadgeCount());
        }
        Log.d("badgeCount","-----------设置badge前"+badgeCount+"-----------");
        badgeCount++;
        ShortcutBadger.applyCount(ctx, badgeCount);
        AppDataStore.setBadgeCount(badgeCount+"");
        Log.d("badgeCount","-----------设置badge后"+badgeCount+"-----------");
    }


    /**
     * Sets both the icon and the stored value to count as given, with no range check.
     */
    public static void setBadge(Context ctx,int count) {
            ShortcutBadger.applyCount(ctx, count);
            AppDataStore.setBadgeCount(count+"");
            Log.d("badgeCount","-----------设置badge后"+count+"-----------");
    }

    public static void decreaseBadge(Context ctx) {
        int badgeCount = 0;
        if (TextUtils.isEmpty(AppDataStore.getBadgeCount())){
            badgeCount = 0;
        }else {
            badgeCount = Integer.parseInt(AppDataStore.getBadgeCount());
        }
        Log.d("badgeCount","-----------移除badge前"+badgeCount+"-----------");

        // From an empty or zero count the stored value stays 0.
        if (badgeCount > 0) {
            badgeCount--;
        }
        ShortcutBadger.applyCount(ctx, badgeCount);
        AppDataStore.setBadgeCount(badgeCount+"");
        Log.d("badgeCount","-----------移除badge后"+badgeCount+"-----------");
    }

    /**
     * Removes the badge through removeCount rather than applying 0, and stores "0"; the earlier
     * read only feeds the log line.
     */
    public static void clearBadge(Context ctx) {
        int badgeCount = 0;
        if (TextUtils.isEmpty(AppDataStore.getBadgeCount())){
            badgeCount = 0;
        }else {
            badgeCount = Integer.parseInt(AppDataStore.getBadgeCount());
        }
        Log.d("badgeCount","-----------清除badge前"+badgeCount+"-----------");
        badgeCount = 0;
        ShortcutBadger.removeCount(ctx);
        AppDataStore.setBadgeCount(badgeCount+"");
        Log.d("badgeCount","-----------清除badge后"+badgeCount+"-----------");

    }

    /**
     * Reads only the stored count, not the launcher, and reports true for any stored value above
     * 0.
     */
    public static boolean hasBadge(Context ctx) {
        int badgeCount = 0;
        if (TextUtils.isEmpty(AppDataStore.getBadgeCount())){
            badgeCount = 0;
        }else {
            badgeCount = Integer.parseInt(AppDataStore.getBadgeCount());
        }
        return badgeCount > 0;
    }
}
