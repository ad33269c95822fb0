/*
 * Per-row click handler that SelectAdapter creates for each item: it captures the row's index,
 * binding and bean when the row is built and forwards a click to the adapter's onItemClick, which
 * decides whether the selection changes and the listener fires.
 */
package com.torretro.cx_ckd.widget.dailog.iosdialog;

import android.view.View;

import com.torretro.cx_ckd.databinding.ItemIosdialogCommonBinding;
import com.torretro.cx_ckd.model.vo.item.SelectBean;

final class ItemClickListener implements View.OnClickListener {

    private final int position;
    private final SelectAdapter adapter;
    private final ItemIosdialogCommonBinding binding;
    private final SelectBean bean;

    public static View.OnClickListener create(SelectAdapter adapter, int position, ItemIosdialogCommonBinding binding, SelectBean bean){
        return new ItemClickListener(adapter,position, binding,bean);
    }

    private ItemClickListener(SelectAdapter adapter,int position, ItemIosdialogCommonBinding binding, SelectBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, binding, bean);
    }
}
