/*
 * Supplies the confirmation step of an order payment as an RxJava OnSubscribe. When subscribed, it
 * first checks that a third-party method is chosen if any amount has to go through one, then asks
 * the user to confirm in a CommonDialog. The chosen PayType is emitted only from the negative
 * button; it is null when no third-party amount is owed. Closing the dialog by any route completes
 * the stream.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.app.Dialog;
import android.content.DialogInterface;

import com.galvalor.core.component.rx.SThrowable;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import rx.Observable;
import rx.Subscriber;

final class OrderPayAction implements Observable.OnSubscribe {
    private final OrderPayDialog dialog;


    private OrderPayAction(OrderPayDialog dialog) {
        this.dialog = dialog;
    }

    public static Observable.OnSubscribe of(OrderPayDialog dialog) {
        return new OrderPayAction(dialog);
    }

    @Override
    public void call(final Object o) {
        final Subscriber subscriber = (Subscriber) o;
        if (!subscriber.isUnsubscribed()) {
            PayType thirdPayType = null;
            if (dialog.payState.thirdPlatformPay > 0) {
                thirdPayType = dialog.binding.thirdPayView.getCurrentThirdPlatformPayType();
                if (thirdPayType == null) {
                    // Fails with code 1 and a "please choose a payment method" message before any
                    // dialog is shown.
                    subscriber.onError(new SThrowable(1, "请选择支付方式!"));
                    return;
                }
            }
            final PayType finalPayType = thirdPayType;
            CommonDialog promptDialog = new CommonDialog.Builder(dialog.context)
                    .setTitle("")
                    .setContent("是否确认支付?")
                    .setPositiveButton("", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int which) {
                            dialog.dismiss();
                            subscriber.onNext(finalPayType);
                        }
                    }).create();
            // Completion is tied to dismissal, so the positive button ends the stream with no
            // value and the later concatMap steps in OrderPayDialog.submit never run.
            promptDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    subscriber.onCompleted();
                }
            });
            promptDialog.show();

        }
    }
}
