/*
 * Positive-button listener for the cancel-service dialog. It starts the service-order cancellation
 * and hands the result to a ServiceCancelCallback, which opens the follow-up popup anchored to the
 * stored view.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import android.app.Dialog;
import android.view.View;

import com.torretro.cx_ckd.api.FlightApi;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class CancelServiceClickListener implements CommonDialog.OnButtonClickListener {
    private final FlightServicePresenter presenter;
    private final OrderDetailRequestBean orderData;
    private final View anchorView;

    private CancelServiceClickListener(FlightServicePresenter presenter, OrderDetailRequestBean bean
            , View view) {
        this.presenter = presenter;
        this.orderData = bean;
        this.anchorView = view;
    }

    public static CommonDialog.OnButtonClickListener create(FlightServicePresenter presenter
            , OrderDetailRequestBean data, View view) {
        return new CancelServiceClickListener(presenter, data, view);
    }

    @Override
    public void onButtonClick(Dialog dialog, int btnType) {
        // The button type is ignored, so any button wired to this listener triggers the
        // cancellation. The id comes from the order's nested service order.
        new FlightApi().cancelServiceOrder(orderData.getServiceOrder().getServiceOrderId()
                , new ServiceCancelCallback(presenter, presenter.context, true, dialog, anchorView));
        // The dialog closes as soon as the request is sent, without waiting for the answer.
        // ServiceCancelCallback dismisses the same dialog again when the answer arrives.
        dialog.dismiss();
    }
}
