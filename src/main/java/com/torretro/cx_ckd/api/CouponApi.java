/*
 * Sends the app's coupon requests: redeeming a code, reading one coupon's detail, and listing
 * coupons for a price, for a payment or in general. Each public method builds a body, either a
 * JSONObject or a request-body object, and wraps it in BaseRequestBody. It converts that to an
 * OkHttp RequestBody and hands it to the matching CouponService call. The resulting Observable
 * goes through RxTransformers.ioMainTransformer and then handleResponseTransformer, in that order,
 * and is subscribed to the caller's ApiSubscriber, so results come back only through that
 * subscriber. The one exception is observePayCanUseCoupons, which returns the composed Observable
 * instead of subscribing to it.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.BaseCouponsBean;
import com.torretro.cx_ckd.model.vo.item.PayCanUserCouponsBean;
import com.torretro.cx_ckd.model.vo.item.PriceCouponsBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.GetPriceCouponsListRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.PayCouponsListRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.SelectCouponsListRequesBody;
import com.torretro.cx_ckd.model.vo.result.ExchangeCouponsResultBean;
import com.torretro.cx_ckd.model.vo.result.SelectCouponDetailResultBean;

import java.util.List;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class CouponApi extends BaseApi{

    /**
     * Created once per CouponApi instance, when the object is constructed, and shared by the
     * methods below.
     */
    private CouponService service = ApiServiceCreator.createService(CouponService.class);

    /**
     * Sends the caller's redeem code together with the phone read from the UserManager singleton
     * at call time, so whatever phone the session holds at that moment goes into the request.
     */
    public void exchangeCoupon(String code, ApiSubscriber<ExchangeCouponsResultBean> subscriberHelper){
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());
        json.put("code", code);

        service.exchangeCoupons(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    public void getPriceCoupons(GetPriceCouponsListRequesBody getPriceCouponsListRequesBody,
                                ApiSubscriber<BaseRespose<List<PriceCouponsBean>>> subscribeAction){
        service.getPriceCouponsList(new BaseRequestBody<>(getPriceCouponsListRequesBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * Posts to selectCouponsCanUseList and subscribes at once; observePayCanUseCoupons sends the
     * same request but leaves subscribing to the caller.
     */
    public void getPayCanUseCoupons(PayCouponsListRequesBody payCouponsListRequesBody,
                                ApiSubscriber<BaseRespose<List<PayCanUserCouponsBean>>> subscribeAction){
        service.selectCouponsCanUseList(new BaseRequestBody<>(payCouponsListRequesBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * Returns the composed Observable without subscribing. Retrofit Observables are cold, so no
     * request is sent until the caller subscribes, and each new subscription sends the request
     * again.
     */
    public Observable<BaseRespose<List<PayCanUserCouponsBean>>> observePayCanUseCoupons(
            PayCouponsListRequesBody payCouponsListRequesBody){
        return service.selectCouponsCanUseList(new BaseRequestBody<>(payCouponsListRequesBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    /**
     * The int id goes into the JSON as a number, not as a string.
     */
    public void getCouponDetail(int id, ApiSubscriber<SelectCouponDetailResultBean> subscriberHelper){
        JSONObject json = new JSONObject();
        json.put("id", id);

        service.selectCouponDetail(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    public void selectCoupons(SelectCouponsListRequesBody selectCouponsListRequesBody,
                              ApiSubscriber<BaseRespose<List<BaseCouponsBean>>> subscriberHelper){
        service.selectCouponsList(new BaseRequestBody<>(selectCouponsListRequesBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * Retrofit interface for the coupon endpoints; each call takes a ready-made RequestBody as its
     * POST body. Every path here starts with a slash, so Retrofit resolves it against the host
     * root rather than appending it to the base URL's path.
     */
    public interface CouponService {

        @POST("/dzcx_ck/m/coupons/getPriceCouponsList")
        Observable<BaseRespose<List<PriceCouponsBean>>> getPriceCouponsList(@Body RequestBody requestBody);

        @POST("/dzcx_ck/m/coupons/selectCouponsCanUseList")
        Observable<BaseRespose<List<PayCanUserCouponsBean>>> selectCouponsCanUseList(@Body RequestBody requestBody);

        /**
         * Unlike the list calls, this and exchangeCoupons emit their result bean directly instead
         * of a BaseRespose wrapper.
         */
        @POST("/dzcx_ck/m/coupons/selectCouponDetail")
        Observable<SelectCouponDetailResultBean> selectCouponDetail(@Body RequestBody requestBody);


        @POST("/dzcx_ck/m/coupons/selectCouponsList")
        Observable<BaseRespose<List<BaseCouponsBean>>> selectCouponsList(@Body RequestBody requestBody);


        @POST("/dzcx_ck/m/coupons/exchangeCoupons")
        Observable<ExchangeCouponsResultBean> exchangeCoupons(@Body RequestBody requestBody);

    }
}
