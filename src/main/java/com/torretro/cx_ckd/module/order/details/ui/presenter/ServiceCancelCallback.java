/*
 * Receives the answer to a service-order cancellation. Success and failure both dismiss the
 * confirm dialog and open the ServiceCancel popup anchored to the stored view: success passes true
 * with CancelConfirmListener, failure passes false with CancelDismissListener. Both listeners
 * reach the presenter through this object's presenter field, which is why it is package-visible.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.galvalor.core.component.net.exception.ApiException;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.widget.Popwindow.CancelServicePopwindow;
import com.torretro.cx_ckd.widget.Popwindow.PopwindowFactory;

class ServiceCancelCallback extends ApiSubscriber {
    final FlightServicePresenter presenter;
    final Dialog dialog;
    final View view;

    ServiceCancelCallback(FlightServicePresenter presenter, Context context, boolean b, Dialog dialog, View view) {
        // The context and flag go straight to ApiSubscriber unchanged.
        super(context, b);
        this.presenter = presenter;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onSuccess(Object o) {
        onCancelSuccess((BaseRespose) o);
    }

    public void onCancelSuccess(BaseRespose bean) {
        dialog.dismiss();
        CancelServicePopwindow cancelServicePop = (CancelServicePopwindow) PopwindowFactory.create(presenter.context, PopwindowFactory.Type.ServiceCancel, view, true);
        cancelServicePop.setOnCancelServiceButtonOnclickListen(CancelConfirmListener.create(this));
    }

    @Override
    public void handleError(ApiException ex) {
        // The dialog is closed before the base error handling runs, and the popup is opened after
        // it.
        dialog.dismiss();
        super.handleError(ex);
        // The false flag here and true on success are the only differences in how the two popups
        // are created.
        CancelServicePopwindow cancelServicePop = (CancelServicePopwindow) PopwindowFactory.create(presenter.context, PopwindowFactory.Type.ServiceCancel, view, false);
        cancelServicePop.setOnCancelServiceButtonOnclickListen(CancelDismissListener.create(this));
    }
}
