/*
 * Adapts OnPickerSelectListener to CallCarBottomView. When the picker reports a selection,
 * onTimePicked receives both the stored TimePicker and the picked result, so the view can tell
 * which picker fired.
 */
package com.torretro.cx_ckd.widget.bottomview;

import sj.library.picker.TimePicker;
import sj.library.picker.listener.OnPickerSelectListener;

final class CallCarPickerCallback implements OnPickerSelectListener {
    private final CallCarBottomView callCarView;
    private final TimePicker picker;

    private CallCarPickerCallback(CallCarBottomView callCarView, TimePicker picker) {
        this.callCarView = callCarView;
        this.picker = picker;
    }

    public static OnPickerSelectListener create(CallCarBottomView callCarView,
            TimePicker picker) {
        return new CallCarPickerCallback(callCarView, picker);
    }

    @Override public void onPicked(Object result) {
        callCarView.onTimePicked(picker, result);
    }
}
