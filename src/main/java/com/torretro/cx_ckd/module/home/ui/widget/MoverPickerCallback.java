package com.torretro.cx_ckd.module.home.ui.widget;

import sj.library.picker.PickerListeners;
import sj.library.picker.TimePicker;

/**
 * Pairs a mover with the picker that produced the value, and forwards both plus the value to
 * MoverView.access$6800.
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
        MoverView.access$6800(mover, picker, p);
    }
}
