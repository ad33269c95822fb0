/*
 * Click handler for the body of a contact row, with the same effect as tapping its checkbox: the
 * bound position becomes the only selected contact and the adapter's listener, if any, is told.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.view.View;

final class ContactLayoutClickListener implements View.OnClickListener {
    private final ContactAdapter adapter;
    private final ContactAdapter.ContactViewHolder holder;
    private final int position;

    private ContactLayoutClickListener(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnClickListener create(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int position) {
        return new ContactLayoutClickListener(adapter, holder, position);
    }

    @Override
    public void onClick(View v) {
        // The row layout is the view the refresh is posted on, so tapping anywhere in the row
        // selects it, just as the checkbox does.
        adapter.selectContact(holder.layoutContent, position);
        if (adapter.selectListener != null) {
            adapter.selectListener.onContactChecked(position);
        }
    }
}
