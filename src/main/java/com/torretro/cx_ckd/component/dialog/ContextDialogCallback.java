/*
 * Carries an activity context and an order request bean into a CommonDialog click. The click opens
 * the cancel-reason screen for that order and then closes the calling screen.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.module.order.ui.activity.CancelReasonActivity;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class ContextDialogCallback implements CommonDialog.OnButtonClickListener {
    /**
     * Must be an Activity: onButtonClick casts it in order to finish. Any other Context type
     * throws ClassCastException after the new activity has already started.
     */
    private final Context context;
    /**
     * Read only at click time, so a null bean throws before any intent is sent.
     */
    private final OrderDetailRequestBean bean;

    private ContextDialogCallback(Context context, OrderDetailRequestBean bean) {
        this.context = context;
        this.bean = bean;
    }

    public static CommonDialog.OnButtonClickListener create(Context context, OrderDetailRequestBean bean) {
        return new ContextDialogCallback(context, bean);
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        // CancelCountCallback's confirm button: hands off to CancelReasonActivity with service
        // order type 0, then finishes the current activity.
        Intent intent = new Intent(context, CancelReasonActivity.class);
        intent.putExtra("orderId", bean.getOrderId());
        intent.putExtra("serviceOrderType", 0);
        // The button index is not checked, so every button bound to this listener opens the cancel
        // screen.
        context.startActivity(intent);
        dialog.dismiss();
        ((Activity) context).finish();
    }
}
