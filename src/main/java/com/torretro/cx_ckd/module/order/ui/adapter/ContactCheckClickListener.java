/*
 * Click handler for a contact row's checkbox: it makes the row's bound position the only selected
 * contact, then tells the adapter's listener, if one is set.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.view.View;

final class ContactCheckClickListener implements View.OnClickListener {
    private final ContactAdapter adapter;
    private final ContactAdapter.ContactViewHolder holder;
    private final int position;

    private ContactCheckClickListener(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnClickListener create(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int position) {
        return new ContactCheckClickListener(adapter, holder, position);
    }

    @Override
    public void onClick(View v) {
        // The selection changes before the listener is told, so a listener that reads the beans
        // sees the new state; the checkbox serves only as the view the refresh is posted on.
        adapter.selectContact(holder.checkBox, position);
        if (adapter.selectListener != null) {
            adapter.selectListener.onContactChecked(position);
        }
    }
}
