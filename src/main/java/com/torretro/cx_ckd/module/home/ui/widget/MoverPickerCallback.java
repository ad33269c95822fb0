package com.torretro.cx_ckd.module.home.ui.widget;

import sj.library.picker.b_2;
import sj.library.picker.i;

/**
 * Pairs a mover with the picker that produced the value, and forwards both plus the value to
 * MoverView.access$6800.
 */
final class MoverPickerCallback implements i.a_2 {

    private final MoverView mover;
    private final b_2 picker;

    private MoverPickerCallback(MoverView mover, b_2 picker) {
        this.mover = mover;
        this.picker = picker;
    }

    public static i.a_2 create(MoverView mover, b_2 picker) {
        return new MoverPickerCallback(mover, picker);
    }

    @Override
    public void a(Object p) {
        MoverView.access$6800(mover, picker, p);
    }
}
