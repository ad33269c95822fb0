/*
 * Caches the last known map position and records whether a date stamp was saved today, both
 * through SharedConfig. A position is stored as one "lat%lon" string and parsed back into a
 * LatLng. The day check compares today's DateFormatUtil.formatDate result with the stored one.
 */
package com.torretro.cx_ckd.model.prefs;

import com.amap.api.maps.model.LatLng;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.model.prefs.base.SharedConfig;
import com.torretro.cx_ckd.util.DateFormatUtil;

/**
 * 上次定位的位置缓存
 */
public class LocationCache extends SharedConfig {

    static String locationKey = "data_addr_l";
    static String todayKey = "data_t_l";
    /**
     * String.split takes a regex, and "%" has no special meaning in one, so it splits on the
     * literal character.
     */
    static String separator = "%";

    public static void saveTodayStamp() {
        // Passes the current time in milliseconds as a string. The same conversion is used in
        // isStampedToday so that the two strings can match.
        String date = DateFormatUtil.formatDate(""+System.currentTimeMillis());
        putValue(DApplication.getApplicationContext(), todayKey, date);
    }

    /**
     * 今天是否已保存过日期
     */
    public static boolean isStampedToday() {
        String nowDate = DateFormatUtil.formatDate(""+System.currentTimeMillis());
        String date = getValue(DApplication.getApplicationContext(), todayKey);
        // Returns false when nothing was saved, because the stored value is then null.
        return nowDate.equals(date);
    }

    public static void setLatLng(LatLng latLng) {
        // A null position is ignored, so the previous cached position stays.
        if (latLng != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(latLng.latitude).append(separator).append(latLng.longitude);
            putValue(DApplication.getApplicationContext(), locationKey, sb.toString());
        }
    }

    public static LatLng getLatLng() {
        LatLng latLng = null;
        try {
            String location =  getValue(DApplication.getApplicationContext(), locationKey);
            // "31.2%121.5" splits into "31.2" and "121.5". A missing value, a malformed number or
            // a single part throws, which the catch turns into a null result.
            String[] locs = location.split(separator);
            latLng = new LatLng(Double.parseDouble(locs[0]), Double.parseDouble(locs[1]));
        } catch (Exception e) {
         e.printStackTrace();
        }
        return latLng;
    }
}
