package com.torretro.cx_ckd.component.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

/**
 * Captures a context and order request when it is built, so every dialog needs its own instance.
 */
final class ContextDialogCallback implements CommonDialog.OnButtonClickListener {
    private final Context context;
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
        // Routes to CancelCountCallback rather than DialogHelper, with the captured values first.
        CancelCountCallback.access$4400(context, bean, dialog, which);
    }
}
