/*
 * Bottom payment sheet for an order. loadOrder seeds the package price plus the coupon and balance
 * ceilings, NormalPayView reports how much the user applies from each, and updateTotal derives the
 * remainder left for a third-party payment. submit chains three steps in order: it checks that a
 * third-party method is chosen when one is needed, creates the order or reuses the cached one, and
 * sends the pay request. When a remainder goes to Alipay or WeChat Pay, the chain completes
 * without a result, and success is confirmed only later, when onActivityResult sees request 1010
 * and queryPayResult asks the server. Every step reads and writes the shared PaymentState.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.pay.PayHelper;
import com.galvalor.core.component.rx.SThrowable;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.RechargeApi;
import com.torretro.cx_ckd.api.RentApi;
import com.torretro.cx_ckd.base.activityresult.ActivityResultHost;
import com.torretro.cx_ckd.base.activityresult.ActivityResultListener;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.dialog.DialogHelper;
import com.torretro.cx_ckd.component.listener.OnViewClickListener;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.databinding.DialogOrderPayBinding;
import com.torretro.cx_ckd.model.vo.item.AlipaySignRetBean;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.OrderPayRequesBody;
import com.torretro.cx_ckd.model.vo.result.CBBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;
import com.torretro.cx_ckd.util.NumberUtil;
import com.torretro.cx_ckd.widget.MaxPayAmount;
import com.torretro.cx_ckd.widget.NormalPayView;
import com.torretro.cx_ckd.widget.NormalPayView.Pay_Type;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayBottomView extends BaseBottomView implements ActivityResultListener, OnViewClickListener {
    protected DialogOrderPayBinding    binding;
    /**
     * Holds the same context as the base class's field. It is used for string lookups and for
     * unregistering from an ActivityResultHost in dismiss.
     */
    private Context                    context4;
    /**
     * Set by loadOrder and built again whenever the order type or a new-order request is needed.
     * loadOrder must therefore run before refreshView can set a voucher type or submit can create
     * an order.
     */
    private NewOrderRequestBody.Builder requestBuilder;
    /**
     * Caches the created order, so a submit repeated after a failed payment step reuses the same
     * order instead of creating another. onPaySuccess clears it.
     */
    private NewOrderResultBean newOrderResult;
    protected final PaymentState payState = new PaymentState();

    public PayBottomView(Context context, int theme) {
        super(context, theme, R.layout.dialog_order_pay);
        context4 = context;
        binding = DataBindingUtil.bind(getView());
        binding.setClick(this);
        setAnimation(R.style.BottomToTopAnim);
        binding.viewNormalPay.setOnNormalPayListener(new NormalPayView.NormalPayListener() {
            @Override
            public void onPayChanged(LinkedHashMap<NormalPayView.Pay_Type, Double> data,
                    double totalSelect) {
                // The view hands over its whole selection map, which replaces the previous one,
                // and the remainder is then recomputed from it.
                payState.payTypeSet = data;
                updateTotal();

            }
        });
        binding.viewNormalPay.setOnSelectVoucherListener(new NormalPayView.VoucherSelectListener() {
            @Override
            public void onVoucherSelected(PayCanUserCouponsBean bean) {
                // A null coupon is recorded with -1 as both amount and id. This writes into the
                // map that loadOrder creates, so loadOrder has to run before a voucher can be
                // picked.
                payState.vouchers.put(Pay_Type.vouchers, new MaxPayAmount(bean == null ? -1 : bean.getValiableMoney(), bean == null ? -1 : bean.getId()));
                // refreshView pushes the new ceilings back into NormalPayView and ends by
                // recomputing the remainder.
                refreshView();

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Click target for the layout's data binding: the close icon dismisses the sheet, and the
        // submit button starts payment.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Precondition for submit. It stores the request builder and rebuilds the coupon and balance
     * ceilings from the server's quote, replacing any earlier map.
     */
    public void loadOrder(NewOrderRequestBody.Builder builder, NewOrderResultBean.DataBean data) {
        this.requestBuilder = builder;
        payState.packagePrice = data.getPackagePrice();
        payState.vouchers = new HashMap<>();
        // The coupon ceiling counts only when both the coupon amount and its id are present. A
        // quote of 5 with no coupon id gives a ceiling of 0, and the id is carried as given.
        payState.vouchers.put(Pay_Type.vouchers, new MaxPayAmount(data.getCouponPay() == null || data.getCouponId() == null ? 0 : data.getCouponPay().doubleValue(), data.getCouponId()));
        // The balance ceiling has no id, and a missing account amount becomes 0.
        payState.vouchers.put(Pay_Type.remain, new MaxPayAmount(data.getAccountPay() == null ? 0 : data.getAccountPay().doubleValue(), null));

        refreshView();
    }

    protected void refreshView() {
        binding.tvPayMoney.setText(payState.getPackagePriceText());
        binding.viewNormalPay.setPayData(payState.getPackagePriceValue(), payState.vouchers);

        // Builds the request each time only to read its order type, which tells NormalPayView
        // which vouchers apply.
        if (requestBuilder != null) binding.viewNormalPay.setVoucherType(requestBuilder.build().getOrderType());
        updateTotal();
    }

    /**
     * The remainder is the package price minus every amount in the selection map, taken through
     * NumberUtil.subtract. With a price of 100 and a selection of 20 in vouchers and 30 in
     * balance, 50 is left for the third party. With no selection yet, the whole price remains.
     */
    protected void updateTotal() {
        double thirdplatformPay = payState.getPackagePriceValue();
        if (payState.payTypeSet != null) {
            for (Map.Entry<Pay_Type, Double> entry : payState.payTypeSet.entrySet()) {
                thirdplatformPay = NumberUtil.subtract(thirdplatformPay, entry.getValue());
            }
        }
        payState.thirdPlatformPay = thirdplatformPay;
        // The amount is joined as a plain double string, so 50 shows as "50.0" inside the
        // dailyrental_topay_money format.
        binding.tvThirdplatformPay.setText(String.format(getView().getContext().getString(R.string.dailyrental_topay_money), "" + payState.thirdPlatformPay));

        binding.viewThirdPlatformPay.updatePayTotal(thirdplatformPay);
    }

    protected void submit() {
        // Observable.just("") only triggers the chain, and concatMap keeps order creation and
        // payment strictly one after the other. subscribeOn(io) runs the three OnSubscribe bodies
        // off the main thread, while observeOn(main) delivers results to the subscriber below on
        // the UI thread.
        Observable.just("")
                // 检查支付方式
                .flatMap(new Func1<String, Observable<PayType>>() {
                    @Override
                    public Observable<PayType> call(String s) {
                        return getCheckObservable();
                    }
                })
                // 生成订单
                .concatMap(new Func1<PayType, Observable<NewOrderResultBean>>() {
                    @Override
                    public Observable<NewOrderResultBean> call(PayType type) {
                        return getNewOrderObservable();
                    }
                })
                // 调用支付接口
                .concatMap(new Func1<NewOrderResultBean, Observable<OrderPayResultBean>>() {
                    @Override
                    public Observable<OrderPayResultBean> call(NewOrderResultBean data) {
                        return createPayObservable(data);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<OrderPayResultBean>() {
                    @Override
                    protected void onTokenExpired(ApiException error) {
                        super.onTokenExpired(error);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    // An error from any of the three steps lands here and is only logged with an
                    // empty message.
                    @Override
                    public void handleError(ApiException error) {
                        DLog.info("");
                    }

                    @Override
                    protected void hideLoadingDialog() {
                        super.hideLoadingDialog();
                    }

                    // Reached only when the pay step emits a result, that is, when nothing is left
                    // for a third party. Third-party payments finish through onActivityResult
                    // instead.
                    @Override
                    public void onSuccess(OrderPayResultBean data) {
                        onPaySuccess();
                    }

                });

    }

    /**
     * Emits null when the remainder is 0 or less, because balance and coupon then cover the order.
     * Otherwise it emits the chosen third-party method, or fails with SThrowable code 1 if none is
     * chosen, which stops the chain before any order is created.
     */
    protected Observable<PayType> getCheckObservable() {
        Observable<PayType> obs = Observable.create(new Observable.OnSubscribe<PayType>() {

            @Override
            public void call(Subscriber<? super PayType> s) {
                if (s.isUnsubscribed()) return;
                PayType payType = null;
                if (payState.thirdPlatformPay > 0) {
                    payType = binding.viewThirdPlatformPay.getCurrentThirdPlatformPayType();
                    if (payType == null) {
                        s.onError(new SThrowable(1, "请选择支付方式!"));
                        return;
                    }
                }
                s.onNext(payType);
            }
        });
        return obs;
    }

    /**
     * Emits the cached order when there is one. Otherwise it calls createOrder with a freshly
     * built request and caches the result before emitting it, so the next submit skips creation. A
     * server error is passed on and ends the chain.
     */
    protected Observable<NewOrderResultBean> getNewOrderObservable() {
        Observable<NewOrderResultBean> obs = Observable.create(new Observable.OnSubscribe<NewOrderResultBean>() {
            @Override
            public void call(final Subscriber<? super NewOrderResultBean> s) {
                if (s.isUnsubscribed()) return;
                if (newOrderResult != null) {
                    s.onNext(newOrderResult);
                }
                else {
                    new OrderApi().createOrder(requestBuilder.build(), new ApiSubscriber<NewOrderResultBean>() {
                        @Override
                        public void onSuccess(NewOrderResultBean data) {
                            PayBottomView.this.newOrderResult = data;
                            s.onNext(data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            s.onError(e);
                        }
                    });
                }
            }
        });
        return obs;
    }

    /**
     * Builds the pay request from the selected balance amount and the created order's coupon and
     * order ids. The remainder is then assigned to Alipay or WeChat Pay, depending on the selected
     * method.
     */
    protected Observable<OrderPayResultBean> createPayObservable(final NewOrderResultBean newOrderResultBean) {
        Observable<OrderPayResultBean> obs = Observable.create(new Observable.OnSubscribe<OrderPayResultBean>() {
            @Override
            public void call(final Subscriber<? super OrderPayResultBean> s) {
                if (s.isUnsubscribed()) return;
                // payTypeSet.get returns null for the balance when the user applied none. The map
                // itself comes from NormalPayView, so a selection must have been reported before
                // submit.
                OrderPayRequesBody.RzBuilder rzBuilder = new OrderPayRequesBody.RzBuilder()
                        .accountPay(payState.payTypeSet.get(Pay_Type.remain))
                        .couponId(newOrderResultBean.getData().getCouponId()).orderId(newOrderResultBean.getData().getOrderId());
                // The method is read again here rather than taken from the check step, and the
                // branch on the server's response below uses this same value.
                final PayType thirdPlatformPayType = binding.viewThirdPlatformPay.getCurrentThirdPlatformPayType();
                if (payState.thirdPlatformPay > 0 && thirdPlatformPayType != null) {
                    switch (thirdPlatformPayType) {
                        case ALIPAY:
                            rzBuilder.aliPay(payState.thirdPlatformPay);
                            break;
                        case WECHATPAY:
                            rzBuilder.wechatAppPay(payState.thirdPlatformPay);
                            break;
                        default:
                            break;
                    }
                }

                new RentApi().payRzOrder(rzBuilder, new ApiSubscriber<BaseRespose<OrderPayResultBean>>() {
                    @Override
                    public void onSuccess(BaseRespose<OrderPayResultBean> data) {
                        String id = data.getData().getId();
                        // With no third-party method, the server's answer is the final result and
                        // goes to submit's onSuccess.
                        if (thirdPlatformPayType == null) {
                            s.onNext(data.getData());
                        }
                        else {
                            switch (thirdPlatformPayType) {
                                case ALIPAY:
                                    // For Alipay, the signed string from the response starts the
                                    // Alipay flow, and the bundle carries id and orderId under the
                                    // keys that onActivityResult reads back. The view's context
                                    // must be an Activity for the cast. Calling onCompleted
                                    // without onNext ends submit's chain without calling
                                    // onSuccess.
                                    AlipaySignRetBean alipaySignRetBean = data.getData().getAlipaySignRet();
                                    String sign = alipaySignRetBean.getSign();
                                    Bundle bd = new Bundle();
                                    bd.putString("id", id);
                                    bd.putString("orderId", newOrderResultBean.getData().getOrderId());
                                    bd.putParcelable("json", data.getData());
                                    PayHelper.startAlipayWithBundle((Activity) PayBottomView.this.getView().getContext(), sign, bd);
                                    s.onCompleted();
                                    break;
                                case WECHATPAY:
                                    Bundle bd2 = new Bundle();
                                    bd2.putString("id", id);
                                    bd2.putString("orderId", newOrderResultBean.getData().getOrderId());
                                    bd2.putParcelable("json", data.getData());

                                    // For WeChat Pay the bundle holds the same contents, but the
                                    // sign data is passed as the JSON of the WeChat sign object.
                                    PayHelper.startWxPayWithBundle((Activity) PayBottomView.this.getView().getContext(), data.getData().getWechatPaySignRet().toJson(), bd2);
                                    s.onCompleted();

                                    break;
                                // Any other method type ends the chain with an error.
                                default:
                                    s.onError(new IllegalStateException("无法获取支付方式"));
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        s.onError(e);
                    }
                });

            }
        });

        return obs;
    }

    /**
     * Handles only request code 1010, returning true to mark it consumed and false so that other
     * listeners receive other codes. A cancel shows a toast, a missing bundle shows nothing and an
     * empty id shows the pay-failed message. Otherwise the server is asked for the final result.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // 第三方支付结果返回
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtil.show("您已经取消了支付");
            }
            else {
                Bundle bundle = data.getBundleExtra("EXTRA_BUNDLE");
                if (bundle != null) {
                    String id = bundle.getString("id");
                    String orderId = bundle.getString("orderId");
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.show(context4.getString(R.string.pay_fail));
                    }
                    else {
                        queryPayResult(id, orderId, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Asks the server to confirm the payment by id and orderId, and success runs onPaySuccess.
     * After the default error handling, any error code other than 1005 opens a confirm dialog. Its
     * confirm button repeats this query with showMessage set to true, so the user can retry as
     * often as needed.
     */
    protected void queryPayResult(final String id, final String orderId, final boolean showMessage) {
        new RechargeApi().rzOrderPayCallback(id, orderId, new ApiSubscriber<CBBean>(context, true) {
            @Override
            public void onSuccess(CBBean data) {
                onPaySuccess();
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                if (error.code != 1005) {
                    confirmRetry(id, orderId);
                }
            }

            @Override
            protected void hideLoadingDialog() {
                if (showMessage) {

                }
                super.hideLoadingDialog();
            }
        });
    }

    /**
     * Clears the cached order so the next submit creates a fresh one, then tells the user and
     * closes the sheet.
     */
    protected void onPaySuccess() {
        this.newOrderResult = null;
        ToastUtil.show("支付成功");
        dismiss();
    }

    protected void confirmRetry(final String id, final String orderId) {
        DialogHelper.showPaidConfirm(context, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirmed() {
                queryPayResult(id, orderId, true);
            }
        });

    }

    /**
     * Before closing the dialog, unregisters this view as an activity-result listener when the
     * context is an ActivityResultHost.
     */
    @Override
    public void dismiss() {

        if (context4 != null && context4 instanceof ActivityResultHost) {
            ((ActivityResultHost) context4).removeListener(this);
        }

        super.dismiss();
    }

    /**
     * Mutable state shared by the pay-view listeners, updateTotal and the three submit steps.
     * payTypeSet holds the applied amount for each pay type, vouchers holds the ceilings the user
     * may apply, and thirdPlatformPay holds the remainder.
     */
    class PaymentState {
        BigDecimal           packagePrice;
        LinkedHashMap<Pay_Type, Double>            payTypeSet;
        double               thirdPlatformPay;
        Map<Pay_Type, MaxPayAmount> vouchers;

        /**
         * A missing price counts as 0, and as "0" in text, so the remainder and the display stay
         * defined before loadOrder runs.
         */
        public double getPackagePriceValue() {

            return packagePrice == null ? 0 : packagePrice.doubleValue();
        }

        public String getPackagePriceText() {

            return packagePrice == null ? "0" : packagePrice.toString();
        }

    }

}
