/*
 * Lists contacts, each with a checkbox, a name and a formatted phone number, lets a tap select one
 * contact, and lets a long press delete contacts not marked isMe. onBindViewHolder attaches small
 * listener objects for check, row click and long click. These call back into selectContact or,
 * through a confirm dialog, into removeContact. Both methods change the backing list and post a
 * full refresh. Selection is stored on each ContactBean's SelectBean, so it survives view
 * recycling. The optional OnContactSelectListener is told about checks and removals.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.data.ContactBean;
import com.torretro.cx_ckd.model.vo.item.SelectBean;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {
    /**
     * The caller's list, changed in place by selectContact and removeContact.
     */
    private final List<ContactBean> contacts;
    private final LayoutInflater inflater;
    /**
     * Package-visible so the long-click listener can load its dialog strings.
     */
    final Context context;
    /**
     * Package-visible so the click listeners can notify it; it may be null.
     */
    OnContactSelectListener selectListener;

    @Override
    public ContactAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactViewHolder(inflater.inflate(R.layout.item_contact_history
                , parent, false));
    }

    public ContactAdapter(Context context, List<ContactBean> dataList) {
        this.context = context;
        this.contacts = dataList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder holder, final int position) {
        if (contacts != null) {
            // Hides the divider only under the last row; for example, with 3 contacts, positions 0
            // and 1 show it and position 2 does not.
            holder.divider.setVisibility(position >= contacts.size( ) - 1 ? View.GONE : View.VISIBLE);
            final ContactBean contactBean = contacts.get(position);
            // A contact that has no SelectBean yet is shown unchecked.
            holder.checkBox.setChecked(contactBean.getData() == null ? false : contactBean.getData().isSelect);
            holder.nameText.setText(contactBean.getName());
            holder.phoneText.setText(String.format(context.getString(R.string.order_substitute_history_contact_item),
                    contactBean.getPhone()));
            // The listeners are rebuilt on every bind so they capture this row's current holder
            // and position.
            holder.checkBox.setOnClickListener(ContactCheckClickListener.create(this, holder, position));
            holder.layoutContent.setOnClickListener(ContactLayoutClickListener.create(this, holder, position));
            holder.layoutContent.setOnLongClickListener(ContactLongClickListener.create(this, contactBean, holder, position));
        }
    }

    /**
     * Unmarks every contact that has a SelectBean and redraws all rows at once; contacts without
     * one are already shown unchecked.
     */
    public void clearSelection() {
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getData() != null) {
                contacts.get(i).getData().isSelect = false;
            }
        }
        notifyDataSetChanged();
    }

    public void selectContact(View view, int position) {
        for (int i = 0; i < contacts.size(); i++) {
            // Gives every contact a fresh SelectBean so only the given position ends up selected;
            // for example, position 2 of 4 gives false, false, true, false.
            contacts.get(i).setData(new SelectBean("", i == position));
        }
        // The refresh is posted to the view's queue instead of running inside the click handler,
        // so it runs after the current event finishes.
        view.post(NotifyAfterSelectRunnable.create(this));
    }

    final void removeContact(View view, int position) {
        if (selectListener != null) {
            // The listener gets the contact before it is removed, while the position still points
            // at it.
            selectListener.onContactRemoved(contacts.get(position));
        }
        contacts.remove(position);
        // A full refresh is posted so every later row is bound again with its shifted position.
        view.post(NotifyAfterRemoveRunnable.create(this));
    }

    public void setSelectListener(OnContactSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView nameText;
        TextView phoneText;
        LinearLayout layoutContent;
        View divider;

        public ContactViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_contact);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            layoutContent = (LinearLayout) itemView.findViewById(R.id.ly_content);
            divider = itemView.findViewById(R.id.v_spit);
        }
    }

    /**
     * onContactChecked gets the tapped position after the selection has changed; onContactRemoved
     * gets the bean just before it leaves the list.
     */
    public interface OnContactSelectListener {
        void onContactChecked(int position);

        void onContactRemoved(ContactBean contactBean);
    }
}
