// Stand-in for com.bigkoo.pickerview2.lib.WheelView (a copy of Android-PickerView's wheel): the platform
// NumberPicker showing the items of a WheelAdapter; the current item is the selected index.
package com.bigkoo.pickerview2.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview2.adapter.WheelAdapter;

public class WheelView extends android.widget.NumberPicker {
    private WheelAdapter adapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** The platform wheel always shows three rows, so the count asked for changes nothing. */
    public void setItemsVisible(int count) {
    }

    /** Shows the adapter's items; the current index is kept when it still exists. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] labels = new String[Math.max(count, 1)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
