/*
 * Thin entry point that hands an order to DialogHelper. showOrderDetail opens the cancel
 * confirmation and showOrderInfo runs the cancel-count check, so neither opens a detail screen
 * itself.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import android.content.Context;

import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;

public class OrderDetailNavigator {

    private Context context;

    public OrderDetailNavigator(Context context) {
        this.context = context;
    }

    public void showOrderDetail(OrderDetailRequestBean data) {
        DialogHelper.showCancelConfirm(context, data);
    }

    public void showOrderInfo(OrderDetailRequestBean data) {
        DialogHelper.checkCancelCount(context, data);
    }

}
