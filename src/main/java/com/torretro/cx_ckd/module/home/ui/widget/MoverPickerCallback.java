package com.torretro.cx_ckd.module.home.ui.widget;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.util.ColorUtil;
import com.torretro.cx_ckd.util.DateFormatUtil;

import java.util.Date;

import sj.library.picker.PickerListeners;
import sj.library.picker.TimePicker;

/**
 * Pairs a mover with the picker that produced the value: a Date sets the mover's time title, as
 * MoverView's time-picker listener does, and the picker is dismissed in every case.
 */
final class MoverPickerCallback implements PickerListeners.OnPickerSelectListener {

    private final MoverView mover;
    private final TimePicker picker;

    private MoverPickerCallback(MoverView mover, TimePicker picker) {
        this.mover = mover;
        this.picker = picker;
    }

    public static PickerListeners.OnPickerSelectListener create(MoverView mover, TimePicker picker) {
        return new MoverPickerCallback(mover, picker);
    }

    @Override
    public void onSelect(Object p) {
        if (p instanceof Date) {
            mover.binding.commonJmpView.setTitle(DateFormatUtil.formatDateTime("" + ((Date) p).getTime()));
            mover.binding.commonJmpView.setTitleColor(ColorUtil.getColor(R.color.text_color_normal_black_new));
        }
        picker.dismiss();
    }
}
