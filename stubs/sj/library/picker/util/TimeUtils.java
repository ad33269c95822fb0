// Stand-in for the private picker library sj.library.picker (util.TimeUtils): date arithmetic for the time pickers.
// Callers use three names for the same shift.
package sj.library.picker.util;

import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The date moved by the given seconds. */
    public static Date offset(Date date, int seconds) {
        return new Date(date.getTime() + seconds * 1000L);
    }

    public static Date offsetDate(Date date, int seconds) {
        return offset(date, seconds);
    }

    public static Date addSeconds(Date date, int seconds) {
        return offset(date, seconds);
    }

    /** The date rounded up to the next whole multiple of the given minutes, seconds cleared. */
    public static Date adjustDate(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        boolean past = calendar.get(Calendar.SECOND) > 0 || calendar.get(Calendar.MILLISECOND) > 0;
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minute = calendar.get(Calendar.MINUTE) + (past ? 1 : 0);
        calendar.set(Calendar.MINUTE, (minute + minutes - 1) / minutes * minutes);
        return calendar.getTime();
    }
}
