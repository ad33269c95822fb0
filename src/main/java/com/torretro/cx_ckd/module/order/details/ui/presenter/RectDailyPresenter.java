/*
 * Drives the day-rent order detail screen. loadOrderDetail fetches the order, and dispatchStatus
 * maps its status to an OrderType and the matching OrderStatusCallback method. handleOrderAction
 * reads that stored type to decide whether the action button cancels or complains. Cancelling
 * first asks for the fee, then takes either the free path through CancelReasonListener or the fee
 * path through ConfirmActionListener and CancelOrderCallback, and both end in a detail reload. A
 * countdown timer reports ticks and completion to the same callback. The context must be an
 * Activity, because several steps cast it.
 */
package com.torretro.cx_ckd.module.order.details.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.result.GetDayrentOrderDetailResultBean;
import com.torretro.cx_ckd.model.vo.result.RentCancelFeeResultBean;
import com.torretro.cx_ckd.module.order.ui.activity.NewComplaintActivity;
import com.torretro.cx_ckd.util.DateFormatUtil;
import com.torretro.cx_ckd.util.OrderStatusEnum;

public class RectDailyPresenter {
    /**
     * Package-visible so that the cancel listeners and CancelOrderCallback can use it for dialogs.
     */
    Context context;
    private CountDownTimer countDownTimer;
    /**
     * Written only by dispatchStatus and read by handleOrderAction, so it holds the status from
     * the last loaded detail.
     */
    private OrderType orderType;
    private OrderStatusCallback callback;

    public RectDailyPresenter(Context context, OrderStatusCallback statusCallBack) {
        this.context = context;
        callback = statusCallBack;
    }

    public void loadOrderDetail(String orderId) {
        new OrderApi().getDayrentOrderDetail(orderId, new ApiSubscriber(context, true) {
            @Override
            public void onSuccess(Object o) {
                handleDetail((GetDayrentOrderDetailResultBean) o);
            }

            public void handleDetail(GetDayrentOrderDetailResultBean bean) {
                // An answer that comes after the user left shows nothing and starts no countdown.
                if (((Activity) context).isFinishing()) {
                    return;
                }
                dispatchStatus(bean);
            }
        });
    }

    /**
     * Checks run in order and the first match wins, so a status that fits two predicates goes to
     * the earlier branch. An unmatched status fires no callback and keeps the previous orderType.
     */
    private void dispatchStatus(GetDayrentOrderDetailResultBean bean) {
        int status = bean.getStatus();
        if (OrderStatusEnum.isUnderWay(status)) {
            //已接单
            orderType = OrderType.DISTRIBUTED;
            callback.onDistributed(bean);
        } else if (OrderStatusEnum.isOverTime(status)) {
            //派单失败
            orderType = OrderType.CANCELED;
            callback.onCanceled(bean);
        } else if (OrderStatusEnum.isOffTheStocks(status)) {
            //已下客,已完成
            orderType = OrderType.FINISHED;
            callback.onFinished(bean);
        } else if (OrderStatusEnum.isDispatching(status)) {
            //派单中
            orderType = OrderType.SCHEDULING;
            callback.onScheduling(bean);
        } else if (OrderStatusEnum.isCancel(status)) {
            //用户取消
            orderType = OrderType.CANCELED_U;
            callback.onCanceledByUser(bean);
        } else if (OrderStatusEnum.stayPay(status)) {
            //待支付
            orderType = OrderType.PAYMENT;
            callback.onPayment(bean);
        }

    }

    public void handleOrderAction(String orderId) {
        // Before any detail has loaded, orderType is null and the button does nothing.
        if (orderType == null) return;
        switch (orderType) {
            // Assigned, dispatching and SCHEDULING_R all start the cancellation, beginning with
            // the fee query. PAYMENT and both canceled types fall through with no action.
            case DISTRIBUTED://已分配
            case SCHEDULING://派单中
            case SCHEDULING_R://取消
                requestCancelFee(orderId);
                break;
            // A finished order opens the complaint screen with the order id under the key OrderId.
            case FINISHED://已完成
                //投诉。
                Intent intent = new Intent(context, NewComplaintActivity.class);
                intent.putExtra("OrderId", orderId);
                context.startActivity(intent);
                break;
        }
    }

    private void requestCancelFee(final String orderId) {
        new OrderApi().getRentCancelFee(orderId, new ApiSubscriber() {
            @Override
            public void onSuccess(Object o) {
                handleCancelFee((RentCancelFeeResultBean) o);
            }

            public void handleCancelFee(RentCancelFeeResultBean bean) {
                // A total price of zero or less takes the free path, where the cause is asked
                // first and sent with the cancel call. A positive price shows the deduction first
                // and asks for the cause after cancelling.
                if (bean.getTotalPrice() <= 0) {
                    showCancelDialog(orderId);
                } else {
                    showRefundDeductDialog(orderId, bean);
                }
            }
        });
    }

    //显示提示框，让用户选择取消原因
    private void showCancelDialog(String orderId) {
        DialogHelper.showCancelCauseDialog(((Activity) context), CancelReasonListener.create(this, orderId));
    }

    //显示提示框，说明扣费
    private void showRefundDeductDialog(String orderId, RentCancelFeeResultBean rentCancelFeeResultBean) {
        // Both amounts are passed as text made by string concatenation.
        DialogHelper.showRefundDeduct(context, rentCancelFeeResultBean.getTotalPrice() + "", rentCancelFeeResultBean.getCancelFee() + "",
                ConfirmActionListener.create(this, orderId));
    }

    public void startCountDown(long duration) {
        // The timer is built only once, so later calls restart it with the first duration and
        // ignore their own argument until cancelCountDown clears it.
        if (countDownTimer == null) {
            // Ticks every 1000 ms; for example, a 90,000 ms duration gives about 90 onTick calls
            // before onFinish.
            countDownTimer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    callback.onTick(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    // Skips the finish callback when the Activity is already closing, so no UI
                    // update hits a screen that is going away.
                    if (!((Activity) context).isFinishing()) {
                        callback.onCountdownFinish();
                    }

                }
            };
        }
        countDownTimer.start();
    }

    public void cancelCountDown() {
        // Setting the field to null lets the next startCountDown build a fresh timer with its own
        // duration.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public long getCountDownDuration(String dateTimeStart) {
        long duration;
        //今天以后
        if (DateFormatUtil.getDayCount(dateTimeStart) > 1) {
            duration = 30 * 60 * 1000;
        } else {
            duration = 90 * 1000;
        }
        return duration;
    }

    /**
     * 预约类型
     */
    public enum OrderType {
        SCHEDULING,     //派单中
        DISTRIBUTED,    //已分配
        PAYMENT,        //待支付
        CANCELED,      //取消
        CANCELED_U,     //用户取消
        SCHEDULING_R,    //取消异常
        CANCELED_D,
        FINISHED        //完成
    }

    public interface OrderStatusCallback {
        void onTick(long millisUntilFinished);

        void onScheduling(GetDayrentOrderDetailResultBean bean);

        void onFinished(GetDayrentOrderDetailResultBean bean);

        void onPayment(GetDayrentOrderDetailResultBean bean);

        void onDistributed(GetDayrentOrderDetailResultBean bean);

        void onCanceled(GetDayrentOrderDetailResultBean bean);

        void onCanceledByUser(GetDayrentOrderDetailResultBean bean);

        void onCountdownFinish();
    }
}
