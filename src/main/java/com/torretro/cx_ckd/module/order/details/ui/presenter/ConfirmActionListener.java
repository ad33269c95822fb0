/*
 * Confirm listener for the cancellation-fee dialog. Once the user accepts the deduction, it
 * cancels the order with flag 1 and no cause text, and CancelOrderCallback asks for the cause
 * afterwards.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.component.dialog.DialogHelper;

final class ConfirmActionListener implements DialogHelper.ConfirmListener {
    private final RectDailyPresenter presenter;
    private final String orderId;

    private ConfirmActionListener(RectDailyPresenter presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    public static DialogHelper.ConfirmListener create(RectDailyPresenter presenter, String orderId) {
        return new ConfirmActionListener(presenter, orderId);
    }

    @Override
    public void onConfirmed() {
        new OrderApi().cancelOrder(orderId, 1, "", new CancelOrderCallback(presenter, orderId));
    }
}
