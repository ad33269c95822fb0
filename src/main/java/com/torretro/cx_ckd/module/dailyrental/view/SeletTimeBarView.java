/*
 * Shows the chosen car-use time in a jump row and lets the user change it with a day/hour/minute
 * picker. An empty selectedTime means immediate use. A picked date is stored as a yyyy-MM-dd
 * HH:mm:ss string, shown as the title with a right-hand label, and parsed back to a Date by
 * getDate.
 */
package com.torretro.cx_ckd.module.dailyrental.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.galvalor.core.component.log.DLog;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.module.user.ui.widget.CommonJmpView;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.ResourceDrawableHelper;
import com.torretro.cx_ckd.util.ThrowableUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import sj.library.picker.PickerListeners.OnPickerSelectListener;
import sj.library.picker.TimePicker;
import sj.library.picker.TimePickerConfig.TimePickerConfigBuilder;
import sj.library.picker.TimePickerFactory;
import sj.library.picker.util.TimeUtils;

public class SeletTimeBarView extends CommonJmpView implements View.OnClickListener {


    private String selectedTime;

    public SeletTimeBarView(Context context) {
        this(context, null);
    }

    public SeletTimeBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeletTimeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // The default icon is applied only when none is set, and before super.initView runs.
        if (icon == null) {
            icon = ResourceDrawableHelper.getDrawableCompat(R.drawable.new_usetime_icon, null);
        }
        super.initView(context);
        // The row starts in immediate-use mode, and a tap anywhere on it opens the picker.
        updateTimeText(null);
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == this) {
            showTimePicker();
        }
    }


    private void showTimePicker() {

        final TimePicker time = (TimePicker) TimePickerFactory.create(getContext(), TimePickerFactory.Type.DHM_DIALOG);

        // The picker starts at TimeUtils.offsetDate(now, 1800) and spans at most 24 hours.
        time.setConfig(new TimePickerConfigBuilder(TimeUtils.offsetDate(new Date(), 1800)).setMaxHours(24).build(), "立即用车")
                .setOnSelectListener(new OnPickerSelectListener() {
                    @Override
                    public void onSelect(Object value) {
                        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dateStr = "";
                        // Any non-Date value leaves dateStr empty, which switches the row back to
                        // immediate use.
                        if (value instanceof Date) {
                            dateStr = dateformat.format((Date) value);
                        }
                        updateTimeText(dateStr);
                        time.dismiss();
                    }
                }).setTitle("用车时间");

        time.show(R.style.BottomToTopAnim);
    }

    private void updateTimeText(String date) {
        selectedTime = date;
        if (TextUtils.isEmpty(selectedTime)) {
            super.setTitle("立即用车");
            super.setRightText("");
        } else {
            super.setTitle(selectedTime);
            super.setRightText("预约");
        }
    }
    public Date getDate() {
        Date date1 ;
        // Never returns null: an empty selection gives the current time, and an unparseable string
        // is logged and also gives the current time.
        if (TextUtils.isEmpty(selectedTime)) {
            date1 = new Date();
        } else {
            try {
                date1 = DateFormatUtil.parse(selectedTime);
            } catch (Exception e) {
                DLog.debug(ThrowableUtils.getMessageOrEmpty(e));
                date1 = new Date();
            }
        }
        return date1;
    }
}
