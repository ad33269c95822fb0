// Stand-in for the wheel adapter of the pickerview2 copy of Android-PickerView (com.bigkoo.pickerview2.adapter).
package com.bigkoo.pickerview2.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
