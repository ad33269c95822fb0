/*
 * Long-press handler for a contact row that asks for confirmation before deleting it. Contacts
 * marked isMe are never offered for deletion. For any other contact, a dialog is shown whose
 * confirm button passes the captured adapter, holder and position on to DeleteConfirmListener. The
 * dialog texts come from the adapter's context.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.data.ContactBean;

final class ContactLongClickListener implements View.OnLongClickListener {
    private final ContactAdapter adapter;
    private final ContactBean contactBean;
    private final ContactAdapter.ContactViewHolder holder;
    private final int position;

    private ContactLongClickListener(ContactAdapter adapter, ContactBean contactBean, ContactAdapter.ContactViewHolder holder, int position) {
        this.adapter = adapter;
        this.contactBean = contactBean;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnLongClickListener create(ContactAdapter adapter, ContactBean contactBean, ContactAdapter.ContactViewHolder holder, int position) {
        return new ContactLongClickListener(adapter, contactBean, holder, position);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press so no click follows it; for the user's own
        // contact, returning false leaves the event unhandled and shows no dialog.
        if (!contactBean.isMe()) {
            // The cancel button has no listener, so it only closes the dialog.
            new AlertDialog.Builder(v.getContext())
                    .setMessage(adapter.context.getString(R.string.common_delete_ask))
                    .setNegativeButton(adapter.context.getString(R.string.common_canal), null)
                    .setPositiveButton(adapter.context.getString(R.string.common_enter),
                            DeleteConfirmListener.create(adapter, holder, position))
                    .show();
            return true;
        }
        return false;
    }
}
