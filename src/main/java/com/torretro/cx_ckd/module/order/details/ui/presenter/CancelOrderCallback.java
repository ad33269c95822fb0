/*
 * Handles the result of a fee-bearing order cancellation started by ConfirmActionListener. On
 * success it reloads the order detail, then opens the driver cancel-cause dialog, and
 * ReasonSubmitListener sends the answer.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import android.app.Activity;

import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

class CancelOrderCallback extends ApiSubscriber {
    final RectDailyPresenter presenter;
    final String orderId;


    CancelOrderCallback(RectDailyPresenter presenter, String orderId) {
        super();
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onSuccess(Object o) {
        //刷新界面
        presenter.loadOrderDetail(orderId);
        //询问取消原因
        DialogHelper.showDriverCancelCauseDialog((Activity) presenter.context, ReasonSubmitListener.create(this
                , orderId));
    }
}
