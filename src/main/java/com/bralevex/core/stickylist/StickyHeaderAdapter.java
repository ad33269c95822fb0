package com.bralevex.core.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyHeaderAdapter extends ListAdapter {
    /**
     * Obtain a view for the header at the specified position. This view will be displayed as section header information.
     * @return a view to be used as a section header
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
