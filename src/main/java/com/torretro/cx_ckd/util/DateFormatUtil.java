/*
 * Converts between "yyyy-MM-dd HH:mm:ss" text, epoch-millisecond strings and display strings, and
 * derives day counts and arrival times from them. Each call builds its own SimpleDateFormat in the
 * device's default time zone, so no formatter is shared between calls. computeArrivalTime chains
 * parseDateTime into formatDateTime.
 */
package com.torretro.cx_ckd.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtil {
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; throws when the text does not match.
     */
    public static Date parse(String time) throws ParseException {
        return new SimpleDateFormat(DATE_TIME_FORMAT).parse(time);
    }

    /**
     * Like parse, but null when the text is null or does not match.
     */
    public static Date parseDate(String time) {
        try {
            return time == null ? null : parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Calendar days from today to the day of the given time, counting both ends: 1 for today, 2
     * for tomorrow, 0 or less for past days and for an unparsable time.
     */
    public static int getDayCount(String time) {
        Date date = parseDate(time);
        if (date == null) {
            return 0;
        }
        // Both instants are moved to noon of their local day, so a daylight-saving shift of an
        // hour cannot tip the rounding; for example, tomorrow 08:00 against now gives a one-day
        // difference, and adding one returns 2.
        return (int) Math.round((middayOf(date.getTime()) - middayOf(System.currentTimeMillis())) / 86400000.0) + 1;
    }

    private static long middayOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // s为毫秒
    public static String formatDate(String s) {
        // Throws NumberFormatException when s is null or not a whole number;
        // SimpleDateFormat.format accepts the Long as a Number.
        long lS = Long.parseLong(s);

        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(lS);
    }

    public static long parseDateTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stays 0 when the text does not match, so callers get the epoch instead of an exception.
        long parse = 0;
        try {
            Date date = sdf.parse(time);
            parse = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parse;
    }

    // s为毫秒
    public static String formatDateTime(String s) {
        String dateStr = "";
        try {
            // Blank input and any parse or format failure both yield the empty string.
            if (s == null || s.trim().equals("")) {
                dateStr = "";
            } else {
                long lS = Long.parseLong(s);

                SimpleDateFormat formatter;
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                dateStr = formatter.format(lS);
            }
        } catch (Exception e) {
        }
        return dateStr;
    }

    // s为毫秒
    public static String formatDateMinute(String s) {
        String dateStr = "";
        // Unlike formatDateTime, a non-numeric s is not caught here and throws
        // NumberFormatException.
        if (s == null || s.trim().equals("")) {
            dateStr = "";
        } else {
            long lS = Long.parseLong(s);

            SimpleDateFormat formatter;
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateStr = formatter.format(lS);
        }
        return dateStr;
    }

    // 国内航班在 bookdate 上加30分钟，其他加1小时
    public static String computeArrivalTime(String bookdate, String fcategory) {
        if (!TextUtils.isEmpty(bookdate) && !TextUtils.isEmpty(fcategory)) {
            String arrivalTime;
            // Inland flights add 1800000 ms (30 minutes) and others add 3600000 ms (one hour); for
            // example, a bookdate at 23:50:00 gives 00:20:00 of the next day for an inland flight.
            if (FlightFcategory.isInland(fcategory)) {
                arrivalTime = formatDateTime(String.valueOf(parseDateTime(bookdate) + 1800000));
            } else {
                arrivalTime = formatDateTime(String.valueOf(parseDateTime(bookdate) + 3600000));
            }
            return arrivalTime;
        } else {
            return "";
        }
    }
}
