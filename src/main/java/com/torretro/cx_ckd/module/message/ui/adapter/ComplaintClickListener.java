/*
 * Click handler for one complaint row, tied to its view holder and to the position it was bound
 * at. It reports the bound complaint's id to the adapter's listener, then marks the item at that
 * position as read.
 */
package com.torretro.cx_ckd.module.message.ui.adapter;

import android.view.View;

final class ComplaintClickListener implements View.OnClickListener {
    private final ComplaintAdapter.OnClickItemListener listener;
    private final int position;
    private final ComplaintAdapter.ComplaintViewHolder holder;

    private ComplaintClickListener(ComplaintAdapter.ComplaintViewHolder holder, ComplaintAdapter.OnClickItemListener listener, int position) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
    }

    public static View.OnClickListener create(ComplaintAdapter.ComplaintViewHolder holder, ComplaintAdapter.OnClickItemListener listener, int position) {
        return new ComplaintClickListener(holder, listener, position);
    }

    @Override
    public void onClick(View view) {
        // The id comes from the holder's last bound item, while the mark-read step looks up the
        // stored position in the adapter's current data set.
        listener.onItemClick(view, holder.bean.getId()
        );
        holder.markAsRead(holder.outerAdapter().dataSet.get(position), position);
    }


}
