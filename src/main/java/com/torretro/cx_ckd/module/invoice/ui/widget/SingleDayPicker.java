/*
 * Single-wheel picker listing a range of whole numbers in dialog mode; the selected number is read
 * back as text through getSelectDate.
 */
package com.torretro.cx_ckd.module.invoice.ui.widget;

import android.content.Context;

import com.bigkoo.pickerview2.lib.WheelView;
import com.torretro.cx_ckd.R;

import sj.library.picker.BasePicker;

public class SingleDayPicker extends BasePicker {
    //滚轮布局
    private WheelView wheelView;

    public SingleDayPicker(Context context) {
        super(context);
        setPickerContainerView(R.layout.view_picker_singleday);
        wheelView = (WheelView) findViewById(R.id.wv_day);
        wheelView.setCyclic(true);
        setDialogMode(true);
    }

    /**
     * Example: setDayRange(1, 31) lists 1 to 31 with seven rows visible and selects 1.
     */
    public void setDayRange(int start, int end) {
        setDayRangeVisible(start, end, 7);
    }

    public void setDayRangeVisible(int start, int end, int visible) {
        wheelView.setItemsVisible(visible);
        wheelView.setAdapter(new sj.library.picker.adapter.NumericWheelAdapter(start, end) {
            @Override
            public String getItemText(int index) {
                return "" + String.valueOf(items.get(index));
            }
        });
        wheelView.setCurrentItem(0);
        // Cyclic scrolling, on since construction, is turned off once a range is set, so the list
        // stops at both ends.
        wheelView.setCyclic(false);
    }

    public void setCurrentItem(int position) {
        // Any exception from the wheel is printed and swallowed, so a bad position does not reach
        // the caller.
        try {
            wheelView.setCurrentItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getSelectDate() {
        // Returns null only when the wheel view was not found in the layout.
        return wheelView == null ? null : (String) wheelView.getAdapter().getItem(wheelView.getCurrentItem());
    }
}
