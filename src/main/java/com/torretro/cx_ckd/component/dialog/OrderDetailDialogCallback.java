/*
 * Carries an order request bean and a context into a CommonDialog click. Every click forwards
 * both, along with the dialog and button index, to DialogHelper.access$5800.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class OrderDetailDialogCallback implements CommonDialog.OnButtonClickListener {
    /**
     * Captured at creation, not copied; the bean's state at click time is what gets passed on.
     */
    private final OrderDetailRequestBean bean;
    /**
     * Held for the listener's lifetime, so the dialog keeps this context reachable until it is
     * released.
     */
    private final Context context;

    private OrderDetailDialogCallback(OrderDetailRequestBean bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    public static CommonDialog.OnButtonClickListener create(OrderDetailRequestBean bean, Context context) {
        return new OrderDetailDialogCallback(bean, context);
    }

    @Override
    public void onButtonClick(Dialog dialog, int which) {
        DialogHelper.access$5800(bean, context, dialog, which);
    }
}
