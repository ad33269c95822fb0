// Stand-in for the private picker library sj.library.picker (TimePicker): picks a day, or a day, hour and minute
// (in 10-minute steps) from the configured start; confirm reports the chosen Date, or the "now" label when that
// first choice is offered and taken. Callers use several names for the same listener and show calls.
package sj.library.picker;

import android.content.Context;

import com.bigkoo.pickerview2.lib.PickerPanel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sj.library.picker.util.TimeUtils;

public class TimePicker extends BasePicker {
    public interface OnPickerSelectListener {
        void onSelected(Object value);
    }

    private static final int MINUTE_STEP = 10;
    private final TimePickerFactory.Type type;
    private final PickerPanel panel;
    /** The offered times by day, then by hour. */
    private final List<List<List<Date>>> slots = new ArrayList<>();
    private String nowLabel;

    TimePicker(Context context, TimePickerFactory.Type type) {
        super(context);
        this.type = type;
        panel = setPickerPanel();
    }

    public TimePicker setConfig(TimePickerConfig config) {
        return setConfig(config, null);
    }

    /** nowLabel, when given, is offered as the first choice (as is "现在" when the config shows now). */
    public TimePicker setConfig(TimePickerConfig config, String nowLabel) {
        this.nowLabel = nowLabel != null ? nowLabel : config.showNow ? "现在" : null;
        boolean days = type == TimePickerFactory.Type.SINGLEDAY;
        Calendar time = Calendar.getInstance();
        time.setTime(days ? config.date : TimeUtils.adjustDate(config.date, MINUTE_STEP));
        if (days) {
            time.set(Calendar.HOUR_OF_DAY, 0);
            time.set(Calendar.MINUTE, 0);
            time.set(Calendar.SECOND, 0);
            time.set(Calendar.MILLISECOND, 0);
            time.add(Calendar.DAY_OF_MONTH, config.includeToday ? 0 : 1);
        }
        Calendar end = (Calendar) time.clone();
        if (!days && config.maxHours > 0) {
            end.add(Calendar.HOUR_OF_DAY, config.maxHours);
        } else {
            end.set(Calendar.HOUR_OF_DAY, 0);
            end.set(Calendar.MINUTE, 0);
            end.add(Calendar.DAY_OF_MONTH, config.dayCount);
        }
        List<String> dayLabels = new ArrayList<>();
        List<List> hourLabels = new ArrayList<>();
        List<List<List>> minuteLabels = new ArrayList<>();
        if (this.nowLabel != null) {
            dayLabels.add(this.nowLabel);
            hourLabels.add(Collections.emptyList());
            minuteLabels.add(Collections.<List>emptyList());
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("M月d日 E", Locale.CHINA);
        int lastDay = -1;
        int lastHour = -1;
        for (; time.before(end); time.add(days ? Calendar.DAY_OF_MONTH : Calendar.MINUTE, days ? 1 : MINUTE_STEP)) {
            int day = time.get(Calendar.YEAR) * 1000 + time.get(Calendar.DAY_OF_YEAR);
            int hour = time.get(Calendar.HOUR_OF_DAY);
            if (day != lastDay) {
                slots.add(new ArrayList<List<Date>>());
                dayLabels.add(dayFormat.format(time.getTime()));
                hourLabels.add(new ArrayList<String>());
                minuteLabels.add(new ArrayList<List>());
                lastDay = day;
                lastHour = -1;
            }
            if (hour != lastHour) {
                last(slots).add(new ArrayList<Date>());
                last(hourLabels).add(hour + "点");
                last(minuteLabels).add(new ArrayList<String>());
                lastHour = hour;
            }
            last(last(slots)).add(time.getTime());
            last(last(minuteLabels)).add(String.format(Locale.CHINA, "%02d分", time.get(Calendar.MINUTE)));
        }
        panel.setOptions(dayLabels, days ? null : hourLabels, days ? null : minuteLabels);
        for (int i = 0; i < 3; i++) {
            panel.wheel(i).setCyclic(config.cyclic);
        }
        return this;
    }

    private static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    @Override
    public TimePicker setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public TimePicker setOnSelectListener(PickerListeners.OnPickerSelectListener listener) {
        super.setOnSelectListener(listener);
        return this;
    }

    public TimePicker setOnTimeSelectListener(PickerListeners.OnPickerSelectListener listener) {
        return setOnSelectListener(listener);
    }

    public TimePicker setOnPickerSelectListener(final OnPickerSelectListener listener) {
        return setOnSelectListener(new PickerListeners.OnPickerSelectListener() {
            @Override
            public void onSelect(Object value) {
                listener.onSelected(value);
            }
        });
    }

    public void showWithAnimation(int animation) {
        show(animation);
    }

    @Override
    protected Object getSelectValue() {
        int day = panel.current(0) - (nowLabel != null ? 1 : 0);
        if (day < 0) {
            return nowLabel;
        }
        List<List<Date>> hours = slots.get(day);
        return type == TimePickerFactory.Type.SINGLEDAY ? hours.get(0).get(0) : hours.get(panel.current(1)).get(panel.current(2));
    }

    @Override
    public String getSelectDate() {
        Object value = getSelectValue();
        return value instanceof Date ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(value) : (String) value;
    }
}
