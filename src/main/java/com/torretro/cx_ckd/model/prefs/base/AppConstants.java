/*
 * Supplies the base name that SharedConfig and SafeConfigBase both pass to the underlying storage.
 */
package com.torretro.cx_ckd.model.prefs.base;

public class AppConstants {

    public static String getCommonBaseS() {
        return "torretro.dzcxuser.android";
    }
}
