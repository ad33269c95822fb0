/*
 * Wraps each row of a StickyHeaderAdapter in a StickyLayout that holds the row and, where a new
 * header id begins, its header. Every other adapter call is passed straight to the delegate, and
 * the delegate's data changes are passed on to the list. Header views come from the delegate's
 * getHeaderView, recycled through the wrapper's own header view.
 */
package com.bralevex.core.stickylist;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;

/**
 * Wraps each row of the delegate in a StickyLayout that shows the row's header where the header
 * id changes from the row before.
 */
public class HeaderAdapterBase extends BaseAdapter implements StickyHeaderAdapter {

    private final Context context;
    final StickyHeaderAdapter delegate;

    public HeaderAdapterBase(Context context, StickyHeaderAdapter delegate) {
        this.context = context;
        this.delegate = delegate;
        // Passes the delegate's change and invalidation on, so the list redraws when setCities
        // updates the delegate.
        delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(int position) {
        return delegate.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return delegate.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return delegate.getHeaderView(position, convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        return delegate.getHeaderId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickyLayout layout = convertView instanceof StickyLayout ? (StickyLayout) convertView : null;
        // The delegate gets the wrapper's old inner row as convertView, so recycling still reaches
        // the delegate's views.
        View item = delegate.getView(position, layout == null ? null : layout.item, parent);
        boolean checkable = item instanceof Checkable;
        // A Checkable row needs a CheckableStickyView wrapper and any other row a plain
        // StickyLayout, so a recycled wrapper of the wrong kind is replaced.
        if (layout == null || (layout instanceof CheckableStickyView) != checkable) {
            layout = checkable ? new CheckableStickyView(context) : new StickyLayout(context);
        }
        // For example, with ids A, B, B at positions 0, 1 and 2, positions 0 and 1 get a header
        // and position 2 does not.
        boolean showHeader = position == 0 || getHeaderId(position) != getHeaderId(position - 1);
        View header = showHeader ? getHeaderView(position, layout.header, layout) : null;
        // A null header leaves the row with no header view.
        layout.setContent(item, header, null, 0);
        return layout;
    }
}
