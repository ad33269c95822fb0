/*
 * Runs the payment bottom sheet for an order that already exists. loadOrder stores the order
 * builder and pay info, then loadCoupons fetches the account balance and the best usable coupon in
 * parallel. It records both in payState.vouchers and pre-selects payment types once both have
 * arrived. submit chains three observables: a confirm dialog, a step that only passes a null
 * along, and a pay step that posts the pay request. The pay step then either emits the result or
 * hands off to the Alipay or WeChat SDK. onPaySuccess dismisses the sheet and passes the last pay
 * result to the listener. One shared instance lives in a static field until release clears it.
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
import com.torretro.cx_ckd.api.RechargeApi;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.model.vo.item.AlipaySignRetBean;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.OrderPayRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.PayCouponsListRequesBody;
import com.torretro.cx_ckd.model.vo.result.BagqueryResultBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;
import com.torretro.cx_ckd.model.vo.result.RechargeCBBean;
import com.torretro.cx_ckd.util.VoucherTypeResolver;
import com.torretro.cx_ckd.widget.MaxPayAmount;
import com.torretro.cx_ckd.widget.NormalPayView.Pay_Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayBottomView2 extends PayBottomView {
    /**
     * Set by loadOrder and read by loadCoupons through build(), so loadOrder must run before
     * loadCoupons or this is still null.
     */
    NewOrderRequestBody.Builder orderRequestBuilder;
    /**
     * Source of the orderId and businessType sent in the pay request, so createPayObservable
     * depends on loadOrder having run.
     */
    NewOrderResultBean.DataBean payInfo;
    private static PayBottomView2 instance;

    /**
     * The first call fixes the context and theme; later calls return that same object and ignore
     * their arguments until release clears it.
     */
    public static synchronized PayBottomView2 getInstance(Context context, int bottomViewTheme_defalut) {
        if (instance == null) {
            instance = new PayBottomView2(context, bottomViewTheme_defalut);
        }
        return instance;
    }

    /**
     * Acts on the static instance rather than on this, so calling it on any reference dismisses
     * and drops the shared one.
     */
    public void release() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    private PayBottomView2(Context context, int bottomViewTheme_defalut) {
        super(context, bottomViewTheme_defalut);
    }

    @Override
    public void loadOrder(NewOrderRequestBody.Builder newOrderRequestBody, NewOrderResultBean.DataBean payInfoData) {
        payInfo = payInfoData;
        orderRequestBuilder = newOrderRequestBody;
        // Every later amount reads this total: the coupon query, the auto-selection thresholds and
        // the totalPrice sent with the payment.
        payState.packagePrice = payInfoData.getPackagePrice();//初始化总价
        // Paying is switched off before the balance and coupon lookup starts.
        binding.normalPayView.setPayEnabled(false);
        // The voucher type comes from the order's business type and order type; loadCoupons
        // derives the same value again for its query.
        binding.normalPayView.setVoucherType(VoucherTypeResolver.getVoucherType(newOrderRequestBody.build().getBusinessTypeInt(), newOrderRequestBody.build().getOrderType()));
        loadCoupons(payInfoData.getPackagePrice().doubleValue());

    }


    public void loadCoupons(double packagePrice) {
        // The price is sent as text, so a total of 25.5 goes out as "25.5".
        PayCouponsListRequesBody payCouponsListRequesBody = new PayCouponsListRequesBody(VoucherTypeResolver.getVoucherType(orderRequestBuilder.build().getBusinessTypeInt(), orderRequestBuilder.build().getOrderType()), packagePrice + "", 1);

        // The two requests run on the io scheduler and their results reach onSuccess in either
        // order, so each result is told apart by its class. onCompleted fires only after both
        // finish; if either fails, handleError refreshes the view and the auto-selection is
        // skipped.
        Observable.merge(new BagInvoiceApi().getBagCountObservable(), new CouponApi().observePayCanUseCoupons(payCouponsListRequesBody)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Object>(context, true) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        refreshView();
                        // Both selectors read payState.vouchers, which onSuccess has filled by
                        // now; the balance choice runs before the third-party choice.
                        autoSelectNormalPayType(payState.vouchers, payState.getPackagePriceValue());
                        autoSelectThirdPayType(payState.vouchers, payState.getPackagePriceValue());
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The map is created only once and is never cleared, so a second load
                        // overwrites the same two keys.
                        if (payState.vouchers == null)
                            payState.vouchers = new HashMap<>();

                        if (data instanceof BagqueryResultBean) {
                            // The balance entry carries no coupon id, which keeps it out of the
                            // couponsPay field later.
                            payState.vouchers.put(Pay_Type.remain, new MaxPayAmount(((BagqueryResultBean) data).getMyBagOtherRet().getBalance(), null));
                        } else {

                            // A response that is not a list of coupons throws here; the exception
                            // is printed and no voucher entry is written.
                            try {
                                //计算出最大使用代金券金额
                                double count = 0;
                                int couponsid = 0;
                                // Only the first coupon in the list is used. An empty list stores
                                // amount 0 with id 0.
                                if (((List<PayCanUserCouponsBean>) ((BaseRespose) data).getData()).size() > 0) {
                                    PayCanUserCouponsBean result = ((List<PayCanUserCouponsBean>) ((BaseRespose) data).getData()).get(0);
                                    count = result.getValiableMoney();
                                    couponsid = result.getId();
                                }
                                payState.vouchers.put(Pay_Type.vouchers, new MaxPayAmount(count, couponsid));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void handleError(ApiException error) {
                        super.handleError(error);
                        refreshView();
                    }
                });
    }


    /***
     * 自动选择一些支付方式，比如虚拟币，或者是代金券
     */
    //1.剩余金额界面上的自动选择
    private void autoSelectThirdPayType(Map<Pay_Type, MaxPayAmount> maxPayBeanMap, double shouldPayTotal) {
        //第一步先选择给出三方支付的金额是多少
        double remain = 0;
        // Example: total 100, voucher 30, balance 50. The balance is more than 0 but less than 70,
        // so Alipay is pre-selected. A balance of 80 selects nothing, and a balance of 0 selects
        // Alipay.
        if (maxPayBeanMap.get(Pay_Type.remain) != null) {
            remain = maxPayBeanMap.get(Pay_Type.remain).getMoeny();
        }
        double voucher = 0;
        if (maxPayBeanMap.get(Pay_Type.vouchers) != null) {
            // A voucher amount of -1 counts as no voucher and is treated as 0 in the comparison.
            if (maxPayBeanMap.get(Pay_Type.vouchers).getMoeny() != -1) {
                voucher = maxPayBeanMap.get(Pay_Type.vouchers).getMoeny();
            }
        }
        if (remain > 0 && remain < (shouldPayTotal - voucher)) {
            //这时候优惠券和虚拟币，不能完全支付掉本次支付，所以这时候，应该有第三方支付平台在里边
            binding.payTypeView.setTriedPayType(PayType.ALIPAY);
        } else if (remain == 0) {
            //虚拟币优惠券加起来也满足不了支付。此时第三方支付应该出现
            //如果余额刚好用完呢，此时就不应该出现第三方平台支付
            binding.payTypeView.setTriedPayType(PayType.ALIPAY);
        }
    }

    //2.第三方选择界面的
    private void autoSelectNormalPayType(Map<Pay_Type, MaxPayAmount> maxPayBeanMap, double shouldPayTotal) {
        //第一步先选择给出三方支付的金额是多少
        double remain = 0;
        if (maxPayBeanMap.get(Pay_Type.remain) != null) {
            remain = maxPayBeanMap.get(Pay_Type.remain).getMoeny();
        }
        double voucher = 0;
        if (maxPayBeanMap.get(Pay_Type.vouchers) != null) {
            if (maxPayBeanMap.get(Pay_Type.vouchers).getMoeny() != -1) {
                voucher = maxPayBeanMap.get(Pay_Type.vouchers).getMoeny();
            }
        }
        // Selects the balance only when it is positive, falls short of the total minus the
        // voucher, and is not already selected. With total 100 and voucher 30, a balance of 50 is
        // chosen, but a balance of 80 is not.
        if (remain != 0 && remain > 0 && remain < (shouldPayTotal - voucher) && !binding.normalPayView.getSelectMap().containsKey(Pay_Type.remain)) {
            //此时，余额可以支付
            //虚拟币优惠券加起来也满足不了支付。此时第三方支付应该出现

            binding.normalPayView.setNormalPayType(Pay_Type.remain);
        }
    }

    @Override
    protected void submit() {
        // The single empty-string item only starts the chain. observeOn(mainThread) before flatMap
        // keeps the confirm dialog on the UI thread, even though subscribeOn(io) comes later.
        rx.Observable.just("").observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<String, rx.Observable<PayType>>() {
                    @Override
                    public rx.Observable<PayType> call(String payType) {
                        return getCheckObservable();
                    }
                })
                .concatMap(new Func1<PayType, rx.Observable<NewOrderResultBean>>() {
                    @Override
                    public rx.Observable<NewOrderResultBean> call(PayType payType) {
                        // Its argument is the pay type chosen in the dialog; a cancelled dialog
                        // emits nothing, so this step and the payment never run.
                        return getNewOrderObservable();
                    }
                })
                .concatMap(new Func1<NewOrderResultBean, rx.Observable<OrderPayResultBean>>() {
                    @Override
                    public rx.Observable<OrderPayResultBean> call(NewOrderResultBean newOrderResultBean) {
                        return createPayObservable(newOrderResultBean);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        // Only the full-payment path emits an item; the Alipay and WeChat paths
                        // complete without one, so this success handler runs only when no
                        // third-party platform is involved.
                        handlePayResult((OrderPayResultBean) result);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures from any step land here, including the error raised when no
                        // third-party method is chosen.
                        super.onError(throwable);
                        hideLoadingDialog();
                        DLog.info("");
                    }

                    public void handlePayResult(OrderPayResultBean data) {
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
                })
        ;
    }


    @Override
    protected rx.Observable<PayType> getCheckObservable() {
        return rx.Observable.create(PayConfirmSubscriber.create(PayBottomView2.this));
    }

    @Override
    protected rx.Observable<NewOrderResultBean> getNewOrderObservable() {
        // Emits a single null and never completes. The pay step ignores that value and takes the
        // order id from payInfo.
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber<? super NewOrderResultBean>) o);
            }

            public void subscribe(Subscriber<? super NewOrderResultBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(null);
                }
            }
        });
    }

    @Override
    protected rx.Observable<OrderPayResultBean> createPayObservable(final NewOrderResultBean newOrderResultBean) {
        return rx.Observable.create(new rx.Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber<? super OrderPayResultBean>) o);
            }

            public void subscribe(final Subscriber<? super OrderPayResultBean> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    OrderPayRequesBody.RzBuilder rzBuilder = new OrderPayRequesBody.RzBuilder()
                            .accountPay(payState.payTypeSet.get(Pay_Type.remain))
                            .orderId(payInfo.getOrderId())
                            ;
                    // Captured before the request is sent. Later, this type alone decides how the
                    // response is handled, not the third-party amount.
                    final PayType thirdPlatformPayType = binding.payTypeView.getCurrentThirdPlatformPayType();
                    // The Alipay or WeChat amount is added only when there is an amount due and a
                    // platform is chosen; any other enum value adds nothing.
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
                    final OrderPayRequesBody requesBody = rzBuilder.build();
                    requesBody.setVirtualCurrenvyPay("");
                    requesBody.setBusinessType(payInfo.getBusinessType() + "");
                    // packagePrice is set by loadOrder.
                    requesBody.setTotalPrice(payState.packagePrice.doubleValue());//订单价格

                    MaxPayAmount maxPayBean = payState.vouchers.get(Pay_Type.vouchers);
                    // The coupon id is attached only when one exists and is not -1; a missing
                    // vouchers entry or the null id on the balance entry skips it.
                    if (maxPayBean != null && maxPayBean.getId() != null && maxPayBean.getId() != -1) {
                        requesBody.setCouponsPay(maxPayBean.getId() + "");
                    }

                    new OrderApi()
                            .payOrder(requesBody, new ApiSubscriber(context, true) {

                                @Override
                                public void onSuccess(Object result) {
                                    handlePayResult((OrderPayResultBean) result);
                                }

                                public void handlePayResult(OrderPayResultBean orderPayResultBean) {
                                    // Kept so that onPaySuccess can pass it to the listener,
                                    // including after a later result query.
                                    orderPayResult = orderPayResultBean;
                                    final String id = orderPayResultBean.getId();
                                    // A null type means the balance and coupon covered everything,
                                    // so the result is emitted and the outer subscriber finishes
                                    // the payment.
                                    if (thirdPlatformPayType == null) {
                                        //全额支付成功用以后的处理
                                        subscriber.onNext(orderPayResultBean);
                                    } else {
                                        switch (thirdPlatformPayType) {
                                            case ALIPAY:
                                                AlipaySignRetBean data = orderPayResultBean.getAlipaySignRet();
                                                String sign = data.getSign();
                                                Bundle bundle = new Bundle();
                                                bundle.putString("id", id);
                                                bundle.putParcelable("json", orderPayResultBean);
                                                // The view's context is cast to Activity, so the
                                                // sheet has to be hosted in an Activity. The bundle
                                                // carries the result id and the full response to the
                                                // SDK call.
                                                PayHelper.startAlipayWithBundle((Activity) PayBottomView2.this.getView().getContext(), sign, bundle);
                                                // Completing without an item means the outer success
                                                // handler does not fire. The outcome is handled
                                                // outside this chain.
                                                subscriber.onCompleted();
                                                break;
                                            case WECHATPAY:
                                                Bundle bundle1 = new Bundle();
                                                bundle1.putString("id", id);
                                                bundle1.putParcelable("json", orderPayResultBean);
                                                PayHelper.startWxPayWithBundle((Activity) PayBottomView2.this.getView().getContext(), orderPayResultBean.getWechatPaySignRet().toJson(), bundle1);
                                                subscriber.onCompleted();
                                                break;
                                            default:
                                                subscriber.onError(new IllegalStateException("无法获取支付方式"));
                                                break;
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // Errors are forwarded to the chain instead of being handled
                                    // here, so the outer subscriber hides the loading dialog.
                                    subscriber.onError(throwable);
                                }

                            });
                }
            }
        });
    }

    @Override
    protected void queryPayResult(final String id, final String orderId, boolean showMessage) {
        // Checks the server side of a payment by result id and order id; any success ends the flow
        // through onPaySuccess.
        new RechargeApi().payCallback(id, orderId, new ApiSubscriber(context, true) {
            @Override
            public void onSuccess(Object o1) {
                handleRechargeResult((RechargeCBBean) o1);
            }

            public void handleRechargeResult(RechargeCBBean jsonObject) {
                onPaySuccess();

            }

            @Override
            public void handleError(ApiException error) {
                super.handleError(error);
                // Code 1005 gets only the default error handling; every other code offers a retry
                // of this same query through confirmRetry.
                if (error.code == 1005) {
                    //TODO:分多种情况：1，回调成功了，2，没回调。3，正在等待。4，系统异常
                } else {
                    //未知情况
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

    @Override
    protected void onPaySuccess() {
        // The sheet is dismissed before the listener runs, so the listener sees a closed sheet.
        dismiss();
        if (paySuccessListener != null) paySuccessListener.onSuccess(orderPayResult);
    }

    /**
     * Null until a pay response arrives; onPaySuccess passes whatever value it holds at that time.
     */
    OrderPayResultBean orderPayResult;

    PaySuccessListener paySuccessListener;

    /**
     * Holds a single listener; each call replaces the previous one.
     */
    public void setPaySucces(PaySuccessListener paySucces) {
        this.paySuccessListener = paySucces;
    }

    public interface PaySuccessListener {
        void onSuccess(OrderPayResultBean result);
    }

}
