/*
 * Popup button listener for a failed service cancellation. Its click does the same as the success
 * listener: it fires the FlightServicePresenter's booked callback through the stored
 * ServiceCancelCallback.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import com.torretro.cx_ckd.widget.Popwindow.CancelServicePopwindow;

final class CancelDismissListener implements CancelServicePopwindow.OnCancelClickListener {
    private final ServiceCancelCallback target;

    private CancelDismissListener(ServiceCancelCallback callback) {
        this.target = callback;
    }

    public static CancelServicePopwindow.OnCancelClickListener create(ServiceCancelCallback callback) {
        return new CancelDismissListener(callback);
    }

    @Override
    public void onCancel() {
        target.presenter.callBack.onServiceBooked();
    }
}
