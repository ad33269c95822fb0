/*
 * Supplies the pay prompt's positive-button action, which opens the order details screen for the
 * order captured when the listener was created.
 */
package com.torretro.cx_ckd.component.jpush;

import android.content.Context;

import com.torretro.cx_ckd.module.order.ui.activity.SingleCarDetailsActivity;
import com.torretro.cx_ckd.widget.PopUpActivity.CommonDialogActivity;

final class OrderPayDialogListener implements CommonDialogActivity.PositiveListener {

    /**
     * The context is kept strongly for as long as the dialog holds this listener.
     */
    private final Context context;
    private final String orderId;

    private OrderPayDialogListener(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
    }

    public static CommonDialogActivity.PositiveListener create(Context context, String orderId) {
        return new OrderPayDialogListener(context, orderId);
    }

    @Override
    public void onPositiveClick() {
        SingleCarDetailsActivity.start(context, orderId);
    }
}
