/*
 * Handles the cause chosen after a fee-bearing cancellation has already gone through. It sends the
 * cause to the server as a separate submission, and the response is accepted without any further
 * UI.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import java.util.ArrayList;

import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

final class ReasonSubmitListener implements DialogHelper.CancelCauseListener {
    private final CancelOrderCallback presenter;
    private final String orderId;

    private ReasonSubmitListener(CancelOrderCallback presenter, String orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    public static DialogHelper.CancelCauseListener create(CancelOrderCallback target, String orderId) {
        return new ReasonSubmitListener(target, orderId);
    }

    @Override
    public void onCauseSelected(ArrayList cancel_cause) {
        // A null or empty selection sends nothing, so skipping the question costs no request.
        if (cancel_cause == null || cancel_cause.size() == 0) {
            return;
        }
        // The causes go in the list's toString form; for example, causes a and b are sent as "[a,
        // b]".
        new OrderApi().submitCancelReason(orderId, cancel_cause.toString(), new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleSubmitResult((BaseRespose) o);
            }

            public void handleSubmitResult(BaseRespose bean) {

            }
        });
    }
}
