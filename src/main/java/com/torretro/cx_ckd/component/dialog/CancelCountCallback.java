/*
 * Handles the server's cancel-count reply for one order and turns it into the next step of
 * cancelling. That step is a retention popup, a cancel confirmation whose confirm action comes
 * from ContextDialogCallback, or a notice with only an acknowledge button.
 * DialogHelper.checkCancelCount creates it with the order data and the context the dialogs are
 * shown on.
 */
package com.torretro.cx_ckd.component.dialog;

import android.app.Activity;
import android.content.Context;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.result.OrderCancelCountResultBean;
import com.torretro.cx_ckd.util.ServerOrderEnum;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

final class CancelCountCallback extends ApiSubscriber {

    final OrderDetailRequestBean data;
    final Context context;

    /**
     * context must be an Activity whenever the retention popup can appear, because that path casts
     * it.
     */
    CancelCountCallback(OrderDetailRequestBean data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast without a check, so this subscriber must only be used with the
        // cancel-count request.
        onCancelCountResult((OrderCancelCountResultBean) response);
    }

    public void onCancelCountResult(OrderCancelCountResultBean bean) {

        // A reply that is not successful shows nothing at all.
        if (bean.isSuccess()) {
            // isB chooses between a path that can cancel and a notice-only path; in both, the
            // dialog text is the server's info string.
            if (bean.isB()) {

                // A service order id other than "0", together with a status accepted by
                // isShowRetainPop, opens the retention popup instead of the confirm dialog. The id
                // must be non-null because equals is called on it.
                if (!data.getServiceOrderId().equals("0") && ServerOrderEnum.isShowRetainPop(data
                        .getServiceOrderStatus()))//弹出留客服务提示
                {
                    DialogHelper.showRetainService((Activity) context, data.getOrderId());

                } else {
                    // The positive button cancels through ContextDialogCallback with the same
                    // order data; the negative button only dismisses.
                    CommonDialog cancelDailog = new CommonDialog.Builder(context).setTitle(context.getString(R.string
                                                                                                                     .dialog_title_cancle))
                                                                                 .setContent(bean.getInfo())
                                                                                 .setPositiveButton(context.getString(R.string.dialog_button_cancle), ContextDialogCallback.create(context, data))
                                                                                 .setNegativeButton(context.getString(R.string.dialog_button_momentcancle), (dialog, which) -> dialog.dismiss())
                                                                                 .create();
                    cancelDailog.show();
                }

            } else {
                // Notice-only path: the single button just dismisses, so nothing is cancelled.
                CommonDialog cancelNoticeDailog = new CommonDialog.Builder(context).setTitle(context.getString(R.string
                                                                                                                       .dialog_title_cancle))
                                                                                   .setContent(bean.getInfo())
                                                                                   .setPositiveButton(context.getString(R.string
                                                                                                                                .dialog_button_know1), (dialog, which) -> dialog.dismiss())
                                                                                   .create();
                cancelNoticeDailog.show();
            }
        }
    }

}
