/*
 * Provides the confirm step that starts the pay chain in PayBottomView2, as an Rx OnSubscribe.
 * When a third-party amount is due but no platform is selected, it fails at once. Otherwise it
 * shows a yes/no dialog: confirming emits the selected platform, or null when none is needed.
 * Closing the dialog in any way completes the stream.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.app.Dialog;
import android.content.DialogInterface;

import com.galvalor.core.component.rx.SThrowable;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.widget.dailog.CommonDialog;

import rx.Subscriber;

final class PayConfirmSubscriber implements rx.Observable.OnSubscribe {
    private final PayBottomView2 payView;

    private PayConfirmSubscriber(PayBottomView2 view) {
        payView = view;
    }

    public static rx.Observable.OnSubscribe create(PayBottomView2 view) {
        return new PayConfirmSubscriber(view);
    }

    @Override
    public void call(Object o) {
        // This raw cast matches the raw OnSubscribe this class implements.
        final Subscriber subscriber = (Subscriber<? super PayType>) o;
        if (!subscriber.isUnsubscribed()) {
            final PayType finalPayType;
            //校验第三方支付是否有选中
            if (payView.payState.thirdPlatformPay > 0) {
                finalPayType = payView.binding.payTypeView.getCurrentThirdPlatformPayType();
                if (finalPayType == null) {
                    // The error ends the stream before any dialog is shown.
                    subscriber.onError(new SThrowable(1, "请选择支付方式!"));
                    return;
                }
            } else {
                // Null tells the later steps that no third-party payment will be started.
                finalPayType = null;
            }

            CommonDialog promptDialog = new CommonDialog.Builder(payView.context)
                    .setTitle("")
                    .setContent("是否确认支付?")
                    .setNegativeButton("取消", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new CommonDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(Dialog dialog, int which) {
                            dialog.dismiss();
                            // Only this button emits an item, so cancelling ends the chain with no
                            // payment.
                            subscriber.onNext(finalPayType);
                        }
                    })
                    .create();
            // Completion comes from the dismiss listener, so cancel, back press and confirm all
            // end the stream the same way.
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
