/*
 * Receives the cause chosen in the cancel-cause dialog on the free-cancellation path and cancels
 * the order with it. On success it reloads the order detail and shows the refund notice.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import java.util.ArrayList;

import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

final class CancelReasonListener implements DialogHelper.CancelCauseListener {
    private final RectDailyPresenter presenter;
    private final String orderId;

    private CancelReasonListener(RectDailyPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    public static DialogHelper.CancelCauseListener create(RectDailyPresenter presenter, String orderId) {
        return new CancelReasonListener(presenter, orderId);
    }

    @Override
    public void onCauseSelected(ArrayList cancel_cause) {
        // Here the cause goes with the cancel call itself, with 0 as the second argument, while
        // ConfirmActionListener passes 1. The list is sent in its toString form, so causes a and b
        // become "[a, b]". An empty list is not filtered out here.
        new OrderApi().cancelOrder(orderId, 0, cancel_cause.toString(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleCancel((BaseRespose) o);
            }

            public void handleCancel(BaseRespose baseRespose) {
                //刷新界面
                presenter.loadOrderDetail(orderId);
                //显示退款提示
                DialogHelper.showRefundNotice(presenter.context);
            }
        });
    }
}
