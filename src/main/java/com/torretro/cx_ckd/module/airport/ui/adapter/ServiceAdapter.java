/*
 * Shows a list of ServicesBean items in a RecyclerView, one row per item with its name and its
 * price followed by a currency string resource. The list is kept by reference, so callers must
 * notify the adapter after changing it, and a null list shows no rows.
 */
package com.torretro.cx_ckd.module.airport.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.item.ServicesBean;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {
    private final Context context;
    private final List<ServicesBean> dataList;
    private final LayoutInflater inflater;

    public ServiceAdapter(Context context, List<ServicesBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Created once here so each new row inflates without another lookup.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(inflater.inflate(R.layout.flight_server_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        holder.nameView.setText(dataList.get(position).getName());
        // The string resource is appended straight after the price's string form with no
        // separator; for example, a price of 50 shows as "50" followed by that text.
        holder.priceView.setText(dataList.get(position).getPrice() + context.getString(R.string.yuan));
    }

    @Override
    public int getItemCount() {
        // Returning zero for a null list means onBindViewHolder is never called with it.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Finds the two text views once per inflated row, so binding a row needs no view lookups.
     */
    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView priceView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.flight_service_name);
            priceView = (TextView) itemView.findViewById(R.id.flight_service_price);
        }
    }
}
