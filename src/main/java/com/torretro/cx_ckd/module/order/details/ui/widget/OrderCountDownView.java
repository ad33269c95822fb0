/*
 * Shows a duration as pairs of digits, splitting a millisecond count into days, hours, minutes and
 * seconds. setCountDown stores the value and style and redraws once; nothing here ticks, so the
 * caller must call it again to update the display. STYLE_ONE fills the day, hour and minute slots
 * with unit labels. Any other style hides the day slots and reuses the hour and minute slots for
 * minutes and seconds, joined by a colon.
 */
package com.torretro.cx_ckd.module.order.details.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.databinding.ViewOrderCountDownBinding;

public class OrderCountDownView extends LinearLayout {

    private TimeType timeType;
    /**
     * Treated as a duration in milliseconds, not a clock time, because it is divided directly into
     * parts.
     */
    private long targetTime;
    private ViewOrderCountDownBinding binding;

    /**
     * Unit labels are in slot order day, hour, minute for STYLE_ONE. The separators are a colon
     * after the first pair and nothing after the second.
     */
    private String[] unitLabels = {"天", "小时", "分"};
    private String[] separators = {":", ""};

    public OrderCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
    }

    public OrderCountDownView(Context context) {
        this(context, null);
    }

    public OrderCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initBinding(Context context) {
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_order_count_down, this, true);
    }

    public void setCountDown(long targetTime, TimeType timeType) {
        this.targetTime = targetTime;
        this.timeType = timeType;
        refreshCountDown();
    }

    private void refreshCountDown() {
        if (timeType == null) return;
        if (timeType == TimeType.STYLE_ONE) showUnitStyle();
        else showSeparatorStyle();
    }

    private void showSeparatorStyle() {
        if (binding == null) return;
        binding.day1.setVisibility(GONE);
        binding.day2.setVisibility(GONE);
        binding.dayStyle.setVisibility(GONE);
        // Hours and days are dropped in this style: 3,723,000 ms (1 h 2 min 3 s) shows as 02:03.
        binding.hour1.setText(formatDigit(getMinutesPart(targetTime), true));
        binding.hour2.setText(formatDigit(getMinutesPart(targetTime), false));
        binding.hourStyle.setText(separators[0]);
        binding.minute1.setText(formatDigit(getSecondsPart(targetTime), true));
        binding.minute2.setText(formatDigit(getSecondsPart(targetTime), false));
        binding.minuteStyle.setText(separators[1]);
    }

    private void showUnitStyle() {
        if (binding == null) return;
        binding.day1.setText(formatDigit(getDaysPart(targetTime), true));
        binding.day2.setText(formatDigit(getDaysPart(targetTime), false));
        binding.dayStyle.setText(unitLabels[0]);
        binding.hour1.setText(formatDigit(getHoursPart(targetTime), true));
        binding.hour2.setText(formatDigit(getHoursPart(targetTime), false));
        binding.hourStyle.setText(unitLabels[1]);
        binding.minute1.setText(formatDigit(getMinutesPart(targetTime), true));
        binding.minute2.setText(formatDigit(getMinutesPart(targetTime), false));
        binding.minuteStyle.setText(unitLabels[2]);
    }

    // Returns the tens or units digit of a number, padding single digits with "0"
    private String formatDigit(long num, boolean hightDigit) {
        // Works on the decimal text. Two characters give one digit each; anything else is treated
        // as a single digit. So 7 gives 0 and 7, 123 gives 0 and 1, and -5 gives - and 5.
        String str = num + "";
        char[] nums = str.toCharArray();
        if (nums.length == 2) return hightDigit ? nums[0] + "" : nums[1] + "";
        else return hightDigit ? "0" : nums[0] + "";
    }

    /**
     * Gives the whole seconds left after removing full days, hours and minutes; for 3,723,000 ms
     * that is 3723 - 0 - 3600 - 120 = 3.
     */
    private long getSecondsPart(long milliSeconds) {
        return milliSeconds / 1000
                - getDaysPart(milliSeconds) * 24 * 60 * 60
                - getHoursPart(milliSeconds) * 60 * 60
                - getMinutesPart(milliSeconds) * 60;
    }

    private long getMinutesPart(long milliSeconds) {
        long totalMinutes = milliSeconds / 60 / 1000;
        long dayMinutes = getDaysPart(milliSeconds) * 24 * 60;
        long hourMinutes = getHoursPart(milliSeconds) * 60;
        // For 3,723,000 ms there are 62 total minutes; taking away 0 day minutes and 60 hour
        // minutes leaves 2.
        return milliSeconds / 60 / 1000
                - getDaysPart(milliSeconds) * 24 * 60
                - getHoursPart(milliSeconds) * 60;
    }

    private long getHoursPart(long milliSeconds) {
        return milliSeconds / 60 / 60 / 1000
                - getDaysPart(milliSeconds) * 24;
    }

    private long getDaysPart(long milliSeconds) {
        return milliSeconds / 60 / 60 / 24 / 1000;
    }

    public enum TimeType {
        STYLE_ONE,
        STYLE_TWO,
        STYLE_THREE
    }
}
