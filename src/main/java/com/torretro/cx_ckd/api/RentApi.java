/*
 * Wraps four daily-rental endpoints: listing package types for a city, getting a price, fetching
 * order payment info and paying an order. Each public method turns its input into a
 * BaseRequestBody and sends it through the one RentService proxy built in the constructor. It then
 * composes the result with the ioMainTransformer and handleResponseTransformer stages and
 * subscribes the caller's ApiSubscriber, so every request starts at call time. The class keeps no
 * state beyond that service and imposes no call order.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.DailyRentalItemBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.DayRentGetPriceRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.OrderPayRequesBody;
import com.torretro.cx_ckd.model.vo.result.GetPriceDayRentBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class RentApi extends BaseApi {

    /**
     * ApiServiceCreator turns this interface into the proxy that every method of the class calls,
     * one method per endpoint.
     */
    public interface RentService{
        @POST("/dzcx_ck/m/rz/getRentPackageType")
        Observable<BaseRespose<List<DailyRentalItemBean>>> getRentPackageType(@Body RequestBody body);

        @POST("/dzcx_ck/m/rz/getPrice")
        Observable<GetPriceDayRentBean> getPrice(@Body RequestBody body);

        /**
         * Unlike the other three paths, this one has no leading slash. Retrofit therefore resolves
         * it against the base URL's path rather than the host root, and the two give the same URL
         * only when the base URL has no path.
         */
        @POST("dzcx_ck/m/rz/order/getRZOrderPayInfo")
        Observable<NewOrderResultBean> getRzOrderPayInfoRequest(@Body RequestBody body);
        
        @POST("/dzcx_ck/m/rz/order/rzOrderPay")
        Observable<BaseRespose<OrderPayResultBean>> rzOrderPay(@Body RequestBody body);
    }

    private RentService service;

    public RentApi() {
        service = ApiServiceCreator.createService(RentService.class);
    }

    public void getRentPackageTypes(int cityId, ApiSubscriber<BaseRespose<List<DailyRentalItemBean>>> subscribeAction){
        JSONObject json = new JSONObject();
        // cityId is an int, so it is written as a JSON number, not a string.
        json.put("cityId", cityId);

        service.getRentPackageType(new BaseRequestBody(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public void getDayRentPrice(DayRentGetPriceRequesBody dayRentGetPriceRequesBody , ApiSubscriber<GetPriceDayRentBean> subscribeAction){
        service.getPrice(new BaseRequestBody<>(dayRentGetPriceRequesBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);

    }

    public void getRzOrderPayInfo(NewOrderRequestBody requestBody,ApiSubscriber<NewOrderResultBean> subscriberHelper) {
        Observable<NewOrderResultBean> o = service.getRzOrderPayInfoRequest(new BaseRequestBody<>(requestBody).toRequestBody());
        o.compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * The caller passes the builder rather than a finished request, and build() runs here, at the
     * moment the request is made.
     */
    public void payRzOrder(    OrderPayRequesBody.RzBuilder requesBody,ApiSubscriber<BaseRespose<OrderPayResultBean>> subscriberHelper) {
        Observable<BaseRespose<OrderPayResultBean>> o = service.rzOrderPay(new BaseRequestBody<>(requesBody.build()).toRequestBody());
        o.compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }
}
