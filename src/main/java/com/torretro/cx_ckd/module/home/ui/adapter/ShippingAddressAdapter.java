/*
 * RecyclerView adapter that works on the caller's NewName list by reference. addItem and
 * removeItem change that list and post the matching insert or remove notice, and getList returns
 * the same list object. Each row is a new ShippingAddressView set to the drop type with its icon
 * shown. Binding only wires the long press, so a row's content is not filled from the list.
 */
package com.torretro.cx_ckd.module.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torretro.cx_ckd.model.vo.oldBean.NewName;
import com.torretro.cx_ckd.module.home.ui.widget.ShippingAddressView;
import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.util.List;

/**
 * The moving order's destination rows; each row is a ShippingAddressView that keeps its own
 * address and contact.
 */
public class ShippingAddressAdapter extends RecyclerView.Adapter<ShippingAddressAdapter.Holder> {

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    private final Context context;
    /**
     * Not copied, so a change the caller makes without addItem or removeItem needs its own notify
     * call.
     */
    private final List<NewName> list;
    private OnItemLongClickListener onItemLongClickListener;

    public ShippingAddressAdapter(Context context, List<NewName> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemLongClick(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void addItem(NewName newName) {
        list.add(newName);
        // New items always go to the end, so the inserted index is size - 1. Adding to a list of 2
        // notifies position 2.
        notifyItemInserted(list.size() - 1);
    }

    public void removeItem(int position) {
        // The int overload removes by index. An index out of range throws before any notice is
        // sent.
        list.remove(position);
        notifyItemRemoved(position);
    }

    public List<NewName> getList() {
        return list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row gets the same drop-type view.
        ShippingAddressView view = new ShippingAddressView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setType(AddrInfoBean.Type.DROP);
        view.showIcon();
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    // The position is read at press time, so a row moved by removeItem reports its
                    // current index. It can be RecyclerView.NO_POSITION (-1) while a change is
                    // still waiting for layout.
                    onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true uses up the long press even when no listener is set.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
