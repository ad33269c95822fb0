/*
 * Binds order summaries to RecyclerView rows showing price, time, type, route and status, and a
 * tap opens route selection or the order details. The list is kept by reference, so the owning
 * fragment edits it in place and then calls notifyDataSetChanged.
 */
package com.torretro.cx_ckd.module.record.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.model.vo.result.OrderListResultBean;
import com.torretro.cx_ckd.module.order.ui.activity.ChoicesRouteActivity;
import com.torretro.cx_ckd.module.record.OrderNavigator;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.OrderTypeEnum;
import com.torretro.cx_ckd.util.PriceFormatter;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter{

    /**
     * The caller's own list object; it must not be null, since getItemCount reads its size.
     */
    List<OrderListResultBean.DataBean> records;
    Context context;

    public RecordAdapter(Context context,List<OrderListResultBean.DataBean> dataList) {
        this.records = dataList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.now_car_record_lv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The price is shown behind a yuan sign, rounded to two decimals.
        OrderListResultBean.DataBean order = records.get(position);
        int orderType = order.getOrderType();
        ((ViewHolder) holder).moneyView.setText("¥" + (PriceFormatter.roundNullable(order
                .getTotalPrice(), 2)));
        // Appointment orders show the booking date after a "预约" prefix, all others the call date.
        if (OrderTypeEnum.isAppointment(orderType)){
            ((ViewHolder) holder).timeView.setText("预约   " +
                    DateFormatUtil.formatDateTime(order.getBookDate()+""));
        }else {
            ((ViewHolder) holder).timeView.setText(
                    DateFormatUtil.formatDateTime(order.getCallDate()+""));
        }
        ((ViewHolder) holder).typeView.setText(order.getOrderTypeName());
        ((ViewHolder) holder).startPlaceView.setText(order.getStartPlace());
        int status = order.getStatus();
        ((ViewHolder) holder).stateView.setText((OrderNavigator.getStatusText(status)));
        ((ViewHolder) holder).endPlaceView.setText(order.getEndPlace());
        ((ViewHolder) holder).bgLayout.setOnClickListener((v->{
            // The listener is set again on every bind, so a recycled row acts on the order it now
            // shows. Orders flagged for route choice open ChoicesRouteActivity; the rest go to the
            // details screen OrderNavigator picks from status and type.
            if (order.isToChoicesRoute()){//选取路线
                ChoicesRouteActivity.start(context,order.getOrderId());
            }else {
                OrderNavigator.openOrderDetails(context,status,orderType,order.getOrderId());
            }
        }));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    /**
     * Looks up the views of one inflated now_car_record_lv_item row once, for reuse on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView moneyView;
        TextView timeView;
        TextView startPlaceView;
        TextView endPlaceView;
        TextView stateView;
        RelativeLayout bgLayout;
        TextView typeView;
        TextView phoneView;
        public ViewHolder(View itemView) {
            super(itemView);
            moneyView = itemView.findViewById(R.id.ncr_money);
            timeView = itemView.findViewById(R.id.ncr_time);
            startPlaceView = itemView.findViewById(R.id.ncr_startPlace);
            endPlaceView = itemView.findViewById(R.id.ncr_endPlace);
            stateView = itemView.findViewById(R.id.now_iv_state);
            bgLayout = itemView.findViewById(R.id.cartype_bg);
            typeView = itemView.findViewById(R.id.ncr_type);
            phoneView = itemView.findViewById(R.id.ncr_phone);
        }
    }
}
