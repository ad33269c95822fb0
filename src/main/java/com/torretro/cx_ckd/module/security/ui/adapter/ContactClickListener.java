/*
 * Forwards each row click to the ContactViewHolder it was created for; the constructor is private,
 * so instances come only from create.
 */
package com.torretro.cx_ckd.module.security.ui.adapter;

import android.view.View;

final class ContactClickListener implements View.OnClickListener {

    private final ContactAdapter.ContactViewHolder viewHolder;

    private ContactClickListener(ContactAdapter.ContactViewHolder viewHolder) {

        this.viewHolder = viewHolder;
    }

    public static View.OnClickListener create(ContactAdapter.ContactViewHolder holder) {
        return new ContactClickListener(holder);
    }


    @Override
    public void onClick(View view) {
        viewHolder.onClick(view);
    }
}
