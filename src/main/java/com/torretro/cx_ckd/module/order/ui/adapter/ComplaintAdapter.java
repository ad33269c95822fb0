/*
 * Shows a list of complaint label strings as toggleable rows and gathers the labels the user taps
 * into one shared selection list. setDataSet replaces the rows and empties the selection. Each
 * ComplaintViewHolder reads that selection when it is bound, and adds or removes its own label
 * when it is clicked. getSelectData joins the selection into a single string. setDataSet must run
 * before any row is bound or clicked, because selectedLabels is created there.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ComplaintViewHolder> {
    /**
     * Row labels in display order; setDataSet stores the caller's list itself rather than a copy.
     */
    private List<String> dataList;
    /**
     * Labels currently selected, in the order they were tapped; setDataSet creates it and all view
     * holders share it.
     */
    private List<String> selectedLabels;

    @Override
    public ComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_item_complaint, parent, false);
        return new ComplaintViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComplaintViewHolder holder, int position) {
        // Skips binding when there is no data or the position is past the end of the list, so the
        // recycled row keeps whatever it last showed.
        if (dataList == null || dataList.size() <= position) return;
        holder.bindLabel(dataList.get(position));
    }



    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setDataSet(List<String> dataSet) {
        if (selectedLabels == null) {
            selectedLabels = new ArrayList<>();
        }
        // Empties the old selection so labels picked from a previous data set are neither reported
        // nor shown checked for the new one.
        selectedLabels.clear();
        this.dataList = dataSet;
    }

    /**
     * 获取选择的投诉信息
     */
    public String getSelectData() {
        // Appends each selected label followed by a space; for example, a selection of late and
        // rude gives "late rude ". With nothing selected the result is empty.
        String buf = "";
        if (selectedLabels != null && !selectedLabels.isEmpty()) {
            for (String lable : selectedLabels) {
                buf += lable + " ";
            }
        }
        Log.d("complain", buf);
        return buf;
    }

    /**
     * Holds the label it is bound to, so onClick knows which entry of selectedLabels to add or
     * remove.
     */
    class ComplaintViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String label;
        private CheckBox checkBox;
        private TextView labelView;
        private LinearLayout layoutItem;


        public ComplaintViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_item);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_item);
            labelView = (TextView) itemView.findViewById(R.id.tv_item);
        }

        /**
         * Sets the text, and sets the checkbox and colors from whether the label is selected.
         */
        public void bindLabel(String lable) {
            this.label = lable;

            labelView.setText(lable);
            // The checked state and colors come from the shared selection rather than from the
            // recycled CheckBox, so a reused row shows its new label's state; contains matches by
            // string value.
            boolean selected = selectedLabels.contains(lable);
            checkBox.setChecked(selected);
            labelView.setTextColor(ColorUtil.getColor(selected ? R.color.white : R.color.black));
            layoutItem.setBackgroundResource(selected ? R.drawable.bg_layout_shape2 : R.drawable.shape_nowcar_et);

        }

        @Override
        public void onClick(View v) {
            // Flips the row from the CheckBox's current state and mirrors the change into
            // selectedLabels, using the same white-when-selected and black-when-unselected styling
            // that bindLabel applies.
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
                selectedLabels.remove(label);
                labelView.setTextColor(ColorUtil.getColor(R.color.black));
                layoutItem.setBackgroundResource(R.drawable.shape_nowcar_et);
            } else {
                checkBox.setChecked(true);
                selectedLabels.add(label);
                labelView.setTextColor(ColorUtil.getColor(R.color.white));
                layoutItem.setBackgroundResource(R.drawable.bg_layout_shape2);
            }

            Log.d("select Data", selectedLabels.toString());

        }
    }
}
