/*
 * Shows a list of ServicesBean entries as checkable rows in a RecyclerView, with name, formatted
 * charge, icon and checkbox on each. Tapping the row or its checkbox flips the bean's isSelect
 * flag in place, updates the checkbox and reports the position and new state to an optional
 * listener. The list is held by reference, so those flag changes are visible to any other holder
 * of the same list. setServices swaps the list and redraws every row.
 */
package com.torretro.cx_ckd.module.airport.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.core.component.image.ImageLoader;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;

import java.util.ConcurrentModificationException;
import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter{
    /**
     * Backing list. It may be null, which getItemCount reports as zero rows.
     */
    List<ServicesBean> services ;
    /**
     * Optional listener; while it is null, a toggle only changes the bean and the checkbox.
     */
    OnItemSelectListener selectListener;

    public ServicesAdapter(List<ServicesBean> dataList) {
        services = dataList;
    }

    /**
     * Unlike the constructor, this calls notifyDataSetChanged, so every visible row rebinds from
     * the new list.
     */
    public void setServices(List<ServicesBean> dataList){
        services = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ServiceViewHolder looks up each child view once here, so binding only reads its cached
        // fields.
        return new ServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_air_service_additional, null));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Rows are bound by index into whatever list is current, so the list must not shrink
        // between getItemCount and binding.
        final ServicesBean servicesBean = services.get(position);
        // A null entry skips all view updates, so a recycled row keeps its previous content. The
        // price text formats the charge into the common_money string resource, and the divider is
        // hidden only for position 0.
        if(servicesBean!=null){
            ((ServiceViewHolder)holder).titleView.setText(servicesBean.getName());
            ((ServiceViewHolder)holder).priceView.setText(String.format(((ServiceViewHolder)holder).titleView.getContext().getString(R.string.common_money),servicesBean.getCharge()));
            ImageLoader.load(((ServiceViewHolder)holder).iconView, servicesBean.getIconPath());
            ((ServiceViewHolder)holder).splitLine.setVisibility(position==0?View.GONE:View.VISIBLE);
            ((ServiceViewHolder)holder).checkBox.setChecked(servicesBean.isSelect);
        }

        ((ServiceViewHolder)holder).selectRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the checkbox run the same toggle: flip the bean's flag first, then
                // set the checkbox from it so the view always matches the data.
                servicesBean.isSelect = !servicesBean.isSelect;
                ((ServiceViewHolder)holder).checkBox.setChecked(servicesBean.isSelect);
                // The listener gets the bound position and the new flag; for example, tapping
                // unselected row 2 sends (2, true).
                if(selectListener!=null){
                    selectListener.onSelectChanged(position, servicesBean.isSelect);
                }
            }
        });
        ((ServiceViewHolder)holder).checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox click has already flipped its own state, and setting it again from
                // the flipped bean value keeps both in agreement.
                servicesBean.isSelect = !servicesBean.isSelect;
                ((ServiceViewHolder)holder).checkBox.setChecked(servicesBean.isSelect);
                if(selectListener!=null){
                    selectListener.onSelectChanged(position, servicesBean.isSelect);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setSelectListener(OnItemSelectListener listener){
        selectListener = listener;
    }

    /**
     * Called after a row's selection flips; isSelect is the bean's new value.
     */
    public interface OnItemSelectListener{
        public void onSelectChanged(int position ,boolean isSelect);
    }
    @Override
    public int getItemCount() {
        // Starting at 0 means both a null list and a ConcurrentModificationException from size()
        // report an empty list.
        int count = 0;
        try {
            count = services==null?0:services.size();
        }catch (ConcurrentModificationException exception){
            exception.printStackTrace();
        }
        return count;
    }

    /**
     * Caches a row's child views; the fields are public so the adapter can read them after casting
     * the generic holder.
     */
    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public View selectRow;
        public TextView titleView,priceView;
        public ImageView iconView;
        public CheckBox checkBox;
        public View splitLine;
        public ServiceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            splitLine = itemView.findViewById(R.id.v_spit_additional);
            selectRow = itemView.findViewById(R.id.rl_additional_select);
        }
    }
}
