// Stand-in for the list adapter of the pickerview2 copy of Android-PickerView: the items of a list, in order.
package com.bigkoo.pickerview2.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
