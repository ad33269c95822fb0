/*
 * Popup button listener for a successful service cancellation. On click it goes through the stored
 * ServiceCancelCallback to that callback's FlightServicePresenter and fires the presenter's booked
 * callback.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import com.torretro.cx_ckd.widget.Popwindow.CancelServicePopwindow;

final class CancelConfirmListener implements CancelServicePopwindow.OnCancelClickListener {
    private final ServiceCancelCallback target;

    private CancelConfirmListener(ServiceCancelCallback callback) {
        this.target = callback;
    }

    public static CancelServicePopwindow.OnCancelClickListener create(ServiceCancelCallback callback) {
        return new CancelConfirmListener(callback);
    }

    @Override
    public void onCancel() {
        target.presenter.callBack.onServiceBooked();
    }
}
