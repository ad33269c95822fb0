/*
 * Shows tag strings as checkable text views and keeps the list of tags the user has checked.
 * setDataSetLable replaces the tags and empties the selection. Each TagViewHolder shows its tag
 * checked when it is in that selection and toggles it on tap. getSelectData returns the selection
 * list itself. The click listener is attached only if tagClickable was true when the holder was
 * created, while bindLabel reapplies the clickable and enabled states on every bind.
 */
package com.torretro.cx_ckd.module.order.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.torretro.cx_ckd.R;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    private List<String> dataList;
    private ArrayList<String> selectedLabels;
    /**
     * Defaults to true, so tags toggle unless setTagClickable(false) is called first.
     */
    private boolean tagClickable = true;

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.tv, parent, false);

        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        // Skips binding when there is no data or the position is past the end of the list.
        if (dataList == null || dataList.size() <= position) return;

        holder.bindLabel(dataList.get(position));

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setDataSetLable(List<String> dataSetLable) {
        if (selectedLabels == null) {
            selectedLabels = new ArrayList<>();
        }
        // Empties the previous selection so tags checked for an earlier data set do not carry
        // over.
        selectedLabels.clear();
        this.dataList = dataSetLable;
    }

    /**
     * Returns the adapter's own list rather than a copy, so later taps keep changing what the
     * caller holds.
     */
    public ArrayList<String> getSelectData() {
        return selectedLabels;
    }

    class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private String label;
        private CheckedTextView labelView;

        public TagViewHolder(View itemView) {
            super(itemView);

            if (tagClickable){
                itemView.setOnClickListener(this);
            }


            labelView = (CheckedTextView) itemView.findViewById(R.id.tv_label);
        }

        private void bindLabel(String lbl) {
            labelView.setText(lbl);
            // Every bind shows the tag checked when its label is in selectedLabels.
            labelView.setChecked(selectedLabels.contains(lbl));
            // Reapplied on every bind so a recycled view follows the current tagClickable value.
            labelView.setClickable(tagClickable);
            labelView.setEnabled(tagClickable);
            label = lbl;
        }

        @Override
        public void onClick(View v) {
            // Ignores taps on a holder that was never bound. Otherwise it flips the checked state
            // and keeps selectedLabels in step, with removal matching by string value.
            if (label != null) {
                if (labelView.isChecked()) {
                    labelView.setChecked(false);
                    selectedLabels.remove(label);
                } else {
                    labelView.setChecked(true);
                    selectedLabels.add(label);
                }
            }
        }
    }

    public void setTagClickable(boolean enable){
        tagClickable = enable;
    }
}
