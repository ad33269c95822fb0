// Stand-in for the private picker library sj.library.picker (TimePickerFactory): makes the time picker of a type.
package sj.library.picker;

import android.content.Context;

public final class TimePickerFactory {
    /** SINGLEDAY: a wheel of days; DHM and DHM_DIALOG: day, hour and minute wheels, shown in a dialog. */
    public enum Type {
        SINGLEDAY, DHM, DHM_DIALOG
    }

    private TimePickerFactory() {
    }

    public static TimePicker create(Context context, Type type) {
        return new TimePicker(context, type);
    }
}
