// Stand-in for FlowLayout's com.zhy.view.flowlayout.TagAdapter: the tags' data and the view made for each.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(T[] data) {
        this(data == null ? null : Arrays.asList(data));
    }

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Whether the tag starts out selected when the adapter is set. */
    public boolean isSelected(int position, T t) {
        return false;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
