/*
 * RecyclerView adapter that shows contacts as checkable rows and keeps a separate list of the
 * selected ones. setDataSet replaces the rows and marks every row as selected; clicking a row
 * toggles its checkbox and adds it to or removes it from that list. Row clicks reach the holder
 * through ContactClickListener, and getSelectData returns the selection list itself.
 */
package com.torretro.cx_ckd.module.security.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.ContactResponseBean;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    /**
     * The caller's list is stored by reference, not copied.
     */
    private List<ContactResponseBean> dataSet;
    /**
     * Membership is decided by ContactResponseBean equality, because bind uses contains and
     * onClick uses remove.
     */
    private List<ContactResponseBean> selectedContacts;


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        bindData(holder, position);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ContactViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    public void bindData(ContactViewHolder holder, final int position) {
        // A position past the end of the list leaves that row's views unchanged.
        if (dataSet != null && dataSet.size() > position) {

            holder.bind(dataSet.get(position));
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if (dataSet != null) {
            size = dataSet.size();
        }
        return size;
    }

    /**
     * The selection is cleared and refilled with every item, so each new data set starts fully
     * selected.
     */
    public void setDataSet(List<ContactResponseBean> dataSet) {
        if (selectedContacts == null) {
            selectedContacts = new ArrayList<>();
        }
        selectedContacts.clear();
        selectedContacts.addAll(dataSet);
        this.dataSet = dataSet;
    }

    // 获取所选联系人的信息列表
    public List<ContactResponseBean> getSelectData() {
        if (selectedContacts == null) {
            selectedContacts = new ArrayList<>();
        }
        return selectedContacts;
    }

    class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView, phoneView;
        private CheckBox checkBox;
        private ContactResponseBean contact;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // The click goes through ContactClickListener, which calls this holder's onClick.
            itemView.setOnClickListener(ContactClickListener.create(this));

            checkBox = (CheckBox) itemView.findViewById(R.id.cb_contact);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            phoneView = (TextView) itemView.findViewById(R.id.tv_phone);
        }

        public void bind(ContactResponseBean contactBean) {
            contact = contactBean;
            nameView.setText(contactBean.getName());
            phoneView.setText(contactBean.getPhone());
            // The checked state is worked out again from the selection list on every bind, because
            // recycled holders would otherwise keep the state of an earlier row.
            checkBox.setChecked(getSelectData().contains(contactBean));
        }

        @Override
        public void onClick(View v) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                // List.remove removes only the first element equal to this contact.
                selectedContacts.remove(contact);
            } else {
                checkBox.setChecked(true);
                selectedContacts.add(contact);
            }
            Log.d("select Data", selectedContacts.toString());
        }
    }
}
