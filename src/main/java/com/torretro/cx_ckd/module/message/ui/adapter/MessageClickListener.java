/*
 * Click handler for one message row that keeps the position the row was bound at. On a tap it
 * reads the adapter's current data set and, if that position still exists, passes the item to the
 * listener and then marks the same item read.
 */
package com.torretro.cx_ckd.module.message.ui.adapter;

import android.view.View;

final class MessageClickListener implements View.OnClickListener {
    private final MessageAdapter.MessageViewHolder holder;
    private final int position;
    private final MessageAdapter.OnItemClickListener listener;

    private MessageClickListener(MessageAdapter.MessageViewHolder holder, int position, MessageAdapter.OnItemClickListener listener) {
        this.holder = holder;
        this.position = position;
        this.listener = listener;
    }

    public static View.OnClickListener create(MessageAdapter.MessageViewHolder holder, int position, MessageAdapter.OnItemClickListener listener) {
        return new MessageClickListener(holder, position, listener);
    }

    @Override
    public void onClick(View view) {
        // The size check covers a list that has shrunk since binding, for example after a
        // pull-down refresh returned fewer items; the tap is then ignored.
        if (holder.outerAdapter().dataSet != null && holder.outerAdapter().dataSet.size() > position) {
            listener.onItemClick(view, holder.outerAdapter().dataSet.get(position));
            holder.markAsRead(holder.outerAdapter().dataSet.get(position), position);
        }
    }


}
