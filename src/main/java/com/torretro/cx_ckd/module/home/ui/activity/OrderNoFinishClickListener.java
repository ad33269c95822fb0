/*
 * Click listener that calls btn_transfer_to_order on the given MainActivity$3, passing the
 * unfinished order the listener was created with and the clicked view. Each instance carries one
 * order, fixed when the factory creates it.
 */
package com.torretro.cx_ckd.module.home.ui.activity;

import android.view.View;

import com.torretro.cx_ckd.model.vo.result.OrderNoFinishResultBean;

final class OrderNoFinishClickListener implements View.OnClickListener {
    private final MainActivity$3 activity;
    private final OrderNoFinishResultBean orderBean;

    private OrderNoFinishClickListener(MainActivity$3 activity, OrderNoFinishResultBean orderBean) {
        this.activity = activity;
        this.orderBean = orderBean;
    }

    public static View.OnClickListener create(MainActivity$3 activity, OrderNoFinishResultBean orderBean) {
        return new OrderNoFinishClickListener(activity, orderBean);
    }

    @Override
    public void onClick(View view) {
        activity.btn_transfer_to_order(orderBean, view);
    }
}
