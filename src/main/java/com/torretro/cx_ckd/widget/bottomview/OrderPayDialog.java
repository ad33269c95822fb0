/*
 * Runs the payment flow for an already created order inside a bottom sheet. loadOrder must come
 * first: it stores the request builder and order data, then loadCoupons fetches wallet balances
 * and the first usable coupon into payState. submit chains three observables with concatMap, so
 * each starts only after the previous one emits: user confirmation from OrderPayAction, an order
 * step, and the pay request. A balance-only payment is reported as success straight away, while
 * Alipay or WeChat payments are handed to the platform SDK. queryPayResult checks a payment with
 * the server and also ends in onPaySuccess, which closes the sheet and notifies the listener.
 */
package com.torretro.cx_ckd.widget.bottomview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.net.exception.ApiException;
import com.galvalor.core.component.pay.PayHelper;
import com.torretro.cx_ckd.api.BagInvoiceApi;
import com.torretro.cx_ckd.api.CouponApi;
import com.torretro.cx_ckd.api.OrderApi;
import com.torretro.cx_ckd.api.PayApi;
import com.torretro.cx_ckd.api.RechargeApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.model.vo.item.AlipaySignRetBean;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.OrderPayRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.PayCouponsListRequesBody;
import com.torretro.cx_ckd.model.vo.result.BagqueryResultBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;
import com.torretro.cx_ckd.model.vo.result.RechargeCBBean;
import com.torretro.cx_ckd.model.vo.result.getThirdPartyPayWayResultBean;
import com.torretro.cx_ckd.util.VoucherTypeResolver;
import com.torretro.cx_ckd.widget.MaxPayAmount;
import com.torretro.cx_ckd.widget.NormalPayView;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderPayDialog extends PayBottomView {

    /**
     * Optional; set through setPaySucces and called from onPaySuccess after the sheet is
     * dismissed.
     */
    PaySuccessListener paySuccessListener;
    /**
     * Last response from the pay request, kept so onPaySuccess can pass it on even when success is
     * confirmed later by queryPayResult; null until a pay request succeeds.
     */
    OrderPayResultBean payResult;

    NewOrderRequestBody.Builder orderBuilder;
    NewOrderResultBean.DataBean orderData;

    public OrderPayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Prepares the sheet for one order: the total comes from the order data and the voucher type
     * from the business and order type of the built request. Paying is enabled before the wallet
     * and coupon data have arrived.
     */
    @Override
    public void loadOrder(NewOrderRequestBody.Builder requestBody, NewOrderResultBean.DataBean payInfo) {
        this.orderData = payInfo;
        this.orderBuilder = requestBody;
        payState.packagePrice = payInfo.getPackagePrice();
        binding.normalPayView.setPayEnabled(true);
        binding.normalPayView.setVoucherType(
                VoucherTypeResolver.getVoucherType(requestBody.build().getBusinessTypeInt(), requestBody.build().getOrderType()));
        loadCoupons(payInfo.getPackagePrice().doubleValue());
    }


    /**
     * Needs orderBuilder and orderData from loadOrder, otherwise the first line throws. The four
     * requests are merged, so results arrive in whatever order the servers answer and onSuccess
     * tells them apart by type. An error from any one of them ends the whole merge through
     * handleError. The price is sent as text, so 88.0 becomes "88.0".
     */
    public void loadCoupons(double packagePrice) {
        PayCouponsListRequesBody requesBody = new PayCouponsListRequesBody(VoucherTypeResolver.getVoucherType(orderBuilder.build().getBusinessTypeInt(), orderBuilder.build().getOrderType()), "" + packagePrice, 1);
        Observable.merge(new OrderApi().observeOrderDetail(orderData.getOrderId()), new PayApi().getThirdPartyPayWayObservable(orderData.getOrderId()), new BagInvoiceApi().getBagCountObservable(), new CouponApi().observePayCanUseCoupons(requesBody)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Object>(context, true) {

            @Override
            public void onCompleted() {
                super.onCompleted();
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Object result) {
                // Created lazily because the first result to arrive may be any of the four.
                if (payState.vouchers == null) {
                    payState.vouchers = new HashMap<>();
                }
                // The bag query fills the caps for virtual currency and account balance, neither
                // with an id. Order detail and third-party pay way results fall into the two empty
                // branches below and change nothing.
                if (result instanceof BagqueryResultBean) {
                    payState.vouchers.put(NormalPayView.Pay_Type.virtual, new MaxPayAmount(((BagqueryResultBean) result).getMyBagOtherRet().getVirtualCurrenvyAvial(), null));
                    payState.vouchers.put(NormalPayView.Pay_Type.remain, new MaxPayAmount(((BagqueryResultBean) result).getMyBagOtherRet().getBalance(), null));
                }
                else if (result instanceof BaseRespose && ((BaseRespose) result).getData() instanceof OrderDetailRequestBean) {
                } else if (result instanceof getThirdPartyPayWayResultBean) {

                }
                else {
                    // Any result not matched above is treated as the coupon response: a
                    // BaseRespose whose data is a list of coupons. Only the first entry is used.
                    // An empty list stores money 0 and id 0, and a result of another shape fails
                    // the cast and is only printed.
                    try {
                        double money = 0;
                        int vouherID = 0;
                        if (((List<PayCanUserCouponsBean>) ((BaseRespose) result).getData()).size() > 0) {
                            PayCanUserCouponsBean couponBean = ((List<PayCanUserCouponsBean>) ((BaseRespose) result).getData()).get(0);
                            money = couponBean.getValiableMoney();
                            vouherID = couponBean.getId();
                        }
                        payState.vouchers.put(NormalPayView.Pay_Type.vouchers, new MaxPayAmount(money, vouherID));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                hideLoadingDialog();
            }
        });
    }

    /**
     * Starts on the main thread because the first step opens a dialog, and subscription moves to
     * io. concatMap builds the pay request only after confirmation and the order step have each
     * emitted. If confirmation completes without a value, the chain completes and nothing is paid.
     */
    @Override
    protected void submit() {
        Observable.just("").observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<String, Observable<PayType>>() {
            @Override
            public Observable<PayType> call(String s) {
                return getCheckObservable();
            }
        }).concatMap(new Func1<PayType, Observable<NewOrderResultBean>>() {
            @Override
            public Observable<NewOrderResultBean> call(PayType payType) {
                return getNewOrderObservable();
            }
        }).concatMap(new Func1<NewOrderResultBean, Observable<OrderPayResultBean>>() {
            @Override
            public Observable<OrderPayResultBean> call(NewOrderResultBean payInfoData) {
                return createPayObservable(payInfoData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber() {

            @Override
            public void onSuccess(Object data) {
                handleResult((OrderPayResultBean) data);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            // Covers a failure at any step, including the missing-method check, and clears the
            // loading dialog.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                hideLoadingDialog();
                DLog.info("");
            }

            // Reached only on the balance-only path, because the third-party branches complete
            // without emitting.
            public void handleResult(OrderPayResultBean data) {
                onPaySuccess();
            }

            @Override
            protected void showErrorToast(ApiException apiException) {
                super.showErrorToast(apiException);
            }

            @Override
            protected void onTokenExpired(ApiException apiException) {
                super.onTokenExpired(apiException);
            }
        });
    }


    @Override
    protected Observable<PayType> getCheckObservable() {
        return Observable.create(OrderPayAction.of(this));
    }

    /**
     * Emits one null; createPayObservable does not read its argument and works from orderData
     * instead.
     */
    @Override
    protected Observable<NewOrderResultBean> getNewOrderObservable() {
        return Observable.create(new Observable.OnSubscribe<NewOrderResultBean>() {
            @Override
            public void call(Subscriber<? super NewOrderResultBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        });
    }


    @Override
    protected Observable<OrderPayResultBean> createPayObservable(NewOrderResultBean newOrderResultBean) {
        return Observable.create(new Observable.OnSubscribe<OrderPayResultBean>() {
            @Override
            public void call(final Subscriber<? super OrderPayResultBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    // The account balance amount comes from the remain entry of
                    // payState.payTypeSet; the other fields of the request are filled in below.
                    OrderPayRequesBody.RzBuilder rzBuilder = new OrderPayRequesBody.RzBuilder().accountPay(payState.payTypeSet.get(NormalPayView.Pay_Type.remain)).orderId(orderData.getOrderId());
                    final PayType thirdPlatformPayType = binding.thirdPayView.getCurrentThirdPlatformPayType();
                    // The third-party amount is added only when one is owed and a method is
                    // selected. For example, 30 with ALIPAY goes into aliPay(30); with nothing
                    // owed, the request carries the balance part only.
                    if (payState.thirdPlatformPay > 0 && thirdPlatformPayType != null) {
                        switch (thirdPlatformPayType) {
                            case ALIPAY:
                                rzBuilder.aliPay(payState.thirdPlatformPay);
                                break;
                            case WECHATPAY:
                                rzBuilder.wechatAppPay(payState.thirdPlatformPay);
                                break;
                        }
                    }
                    OrderPayRequesBody payRequesBody = rzBuilder.build();
                    payRequesBody.setVirtualCurrenvyPay("");

                    payRequesBody.setBusinessType("" + orderData.getBusinessType());
                    payRequesBody.setTotalPrice(payState.packagePrice.doubleValue());

                    //设置代金券
                    MaxPayAmount maxPayBean = payState.vouchers.get(NormalPayView.Pay_Type.vouchers);
                    // Only a real coupon id is sent: a null id or -1 skips it. An empty coupon
                    // list stores id 0, which passes this check.
                    if (maxPayBean != null && maxPayBean.getId() != null && maxPayBean.getId() != -1) {
                        payRequesBody.setCouponsPay("" + maxPayBean.getId());
                    }

                    new OrderApi().payOrder(payRequesBody, new ApiSubscriber(context, true) {
                        @Override
                        public void onSuccess(Object data) {
                            handlePayResult((OrderPayResultBean) data);
                        }

                        public void handlePayResult(final OrderPayResultBean orderPayResultBean) {
                            // Stored before branching so onPaySuccess can report it whether
                            // success is known now or after the platform callback.
                            payResult = orderPayResultBean;
                            final String id = orderPayResultBean.getId();

                            // With no third-party method chosen, the result is emitted straight to
                            // submit's subscriber, which treats it as success.
                            if (thirdPlatformPayType == null) {//余额支付
                                subscriber.onNext(orderPayResultBean);
                            } else {
                                switch (thirdPlatformPayType) {
                                    case ALIPAY: {
                                        AlipaySignRetBean data = orderPayResultBean
                                                .getAlipaySignRet();
                                        String sign = data.getSign();
                                        Bundle bundle = new Bundle();

                                        bundle.putString("", id);
                                        bundle.putParcelable("json", orderPayResultBean);
                                        // Hands the signed string to the Alipay SDK, with a bundle
                                        // holding the pay id and the whole result. The view's
                                        // context must be an Activity or this cast fails. The
                                        // stream then completes without a value.
                                        PayHelper.startAlipayWithBundle(
                                                (Activity) getView().getContext(), sign,
                                                bundle);
                                        subscriber.onCompleted();
                                    }
                                    break;
                                    case WECHATPAY: {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("", id);
                                        bundle.putParcelable("json", orderPayResultBean);
                                        PayHelper.startWxPayWithBundle(
                                                (Activity) getView().getContext(),
                                                orderPayResultBean
                                                        .getWechatPaySignRet()
                                                        .toJson(), bundle);
                                        subscriber.onCompleted();
                                    }
                                    break;
                                    default:
                                        // Reached only for a PayType other than ALIPAY and
                                        // WECHATPAY.
                                        subscriber.onError(new IllegalStateException("无法获取支付方式"));
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Passing the error on lets submit's onError clear the loading dialog.
                            subscriber.onError(throwable);
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the server about payment id for orderId. Success closes the sheet like any other
     * payment, and any failure except code 1005 offers a retry through confirmRetry.
     */
    @Override
    protected void queryPayResult(final String id, final String orderId, final boolean showMessage) {
        new RechargeApi().payCallback(id, orderId, new ApiSubscriber(context, true) {
            @Override
            public void onSuccess(Object data) {
                handleRecharge((RechargeCBBean) data);
            }

            public void handleRecharge(RechargeCBBean jsonObject) {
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
            protected void showErrorToast(ApiException apiException) {
                if (showMessage) {

                }
                super.showErrorToast(apiException);
            }
        });
    }

    /**
     * Dismisses first and then notifies, so the listener sees the sheet already closed. It
     * receives payResult, which is null if no pay request has succeeded.
     */
    @Override
    protected void onPaySuccess() {
        dismiss();
        if (paySuccessListener != null) {
            paySuccessListener.onPaySuccess(payResult);
        }
    }


    public void setPaySucces(PaySuccessListener paySucces) {
        this.paySuccessListener = paySucces;
    }


    public interface PaySuccessListener {
        void onPaySuccess(OrderPayResultBean result);
    }

}
