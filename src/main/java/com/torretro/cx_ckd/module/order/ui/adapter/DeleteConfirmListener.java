/*
 * Confirm-button handler of the delete dialog: it removes the contact at the position captured
 * when the row was bound, whatever button value it receives.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final ContactAdapter adapter;
    private final ContactAdapter.ContactViewHolder holder;
    private final int position;

    private DeleteConfirmListener(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(ContactAdapter adapter, ContactAdapter.ContactViewHolder holder, int position) {
        return new DeleteConfirmListener(adapter, holder, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The row layout serves only as the view on which removeContact posts its refresh; the
        // listener is told before the list changes.
        adapter.removeContact(holder.layoutContent, position);
    }
}
