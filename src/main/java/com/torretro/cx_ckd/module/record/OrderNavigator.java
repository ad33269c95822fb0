/*
 * Routes an order to a details screen or a toast, based on its type and status, and maps a status
 * code to a display label.
 */
package com.torretro.cx_ckd.module.record;

import android.app.Activity;
import android.content.Context;

import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.module.order.details.ui.activity.AirPickDetailsActivity;
import com.torretro.cx_ckd.module.order.details.ui.activity.NormalDetailsActivity;
import com.torretro.cx_ckd.module.order.details.ui.activity.RectDailyDetailsActivity;
import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.util.OrderStatusEnum;
import com.torretro.cx_ckd.util.OrderTypeEnum;

public class OrderNavigator {

    /**
     * 转入订单详情
     * @param context
     * @param orderId
     */
    public static final void openOrderDetails(Context context, int orderStaus, int orderType, String orderId) {
        // For normal and airport orders each status check is a separate if, so a status that
        // matches none of them does nothing. Daily orders open their screen whatever the status.
        if (OrderTypeEnum.isNormal(orderType)) {
            if (OrderStatusEnum.isLocatingCar(orderStaus)) {
                ToastUtil.show("正在为您寻车中,请稍后...");
            }
            if (OrderStatusEnum.isOffTheStocks(orderStaus)) {
                // The context is cast to Activity here, so normal orders need an Activity context
                // or a ClassCastException is thrown. The other screens take the plain Context.
                NormalDetailsActivity.start((Activity) context, orderId);
            }
            if (OrderStatusEnum.isUnderWay(orderStaus)) {
                SingleCarDetailsActivity.start(context, orderId);
            }
            if (OrderStatusEnum.isCancel(orderStaus)) {
                NormalDetailsActivity.start((Activity) context, orderId);
            }
        } else if (OrderTypeEnum.isAirport(orderType)) {
            if (OrderStatusEnum.isLocatingCar(orderStaus)) {
                ToastUtil.show("正在为您寻车中,请稍后...");
            }
            if (OrderStatusEnum.isOffTheStocks(orderStaus)) {
                AirPickDetailsActivity.start(context, orderId, "");
            }
            if (OrderStatusEnum.isUnderWay(orderStaus)) {
                SingleCarDetailsActivity.start(context, orderId);
            }
            // Unlike a normal order, a cancelled airport order only shows a toast and opens no
            // details screen.
            if (OrderStatusEnum.isCancel(orderStaus)) {
                ToastUtil.show("该订单已被取消");
            }
        } else if (OrderTypeEnum.isDaily(orderType)) {
            RectDailyDetailsActivity.start(context, orderId);
        }
    }

    public static String getStatusText(int status) {
        // The first matching check wins, in the order locating a car, under way, completed,
        // cancelled, then unpaid. A status that matches none of them gives an empty string.
        return OrderStatusEnum.isLocatingCar(status) ? "寻车中"
                : OrderStatusEnum.isUnderWay(status) ? "进行中"
                : OrderStatusEnum.isOffTheStocks(status) ? "已完成"
                : OrderStatusEnum.isCancel(status) ? "已取消"
                : OrderStatusEnum.stayPay(status) ? "未支付"
                : "";
    }
}
