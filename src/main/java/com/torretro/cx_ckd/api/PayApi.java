/*
 * Builds JSON bodies for two payment POST endpoints and sends them through one Retrofit service
 * created in the constructor. Each call puts the order id into a fastjson object, wraps it in a
 * BaseRequestBody and converts that to an OkHttp body. It then composes the returned Observable
 * with RxTransformers.ioMainTransformer and handleResponseTransformer. Two methods subscribe the
 * given ApiSubscriber themselves, while getThirdPartyPayWayObservable returns the composed stream
 * so the caller decides when to subscribe.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.getThirdPartyPayWayResultBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class PayApi extends BaseApi {


    private PayService service;

    public PayApi() {
        service = ApiServiceCreator.createService(PayService.class);
    }


    public void getThirdPartyPayWay(String orderId, ApiSubscriber<getThirdPartyPayWayResultBean> subscriberHelper) {
        JSONObject param = new JSONObject();
        param.put("orderId", orderId);
        Observable<getThirdPartyPayWayResultBean> o = service.getThirdPartyPayWay(new BaseRequestBody<>(param).toRequestBody());
        o.compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * Sends the same request as getThirdPartyPayWay, but nothing goes out until the caller
     * subscribes. Each subscription issues a fresh call.
     */
    public Observable<getThirdPartyPayWayResultBean> getThirdPartyPayWayObservable(String orderId) {
        JSONObject param = new JSONObject();
        param.put("orderId", orderId);
        return service.getThirdPartyPayWay(new BaseRequestBody<>(param).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    public void submitCarUserCollection(String orderId, ApiSubscriber rxSubscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        // String.valueOf makes the flag go out as the JSON string "1", not the number 1.
        params.put("carUserCollection", String.valueOf(1));
        service.carUserCollection(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(rxSubscriberHelper);
    }

    public interface PayService {
        @POST("dzcx_ck/m/pay/getThirdPartyPayWay")
        Observable<getThirdPartyPayWayResultBean> getThirdPartyPayWay(@Body RequestBody body);


        @POST("dzcx_ck/m/pay/carUserCollection")
        Observable<BaseRespose> carUserCollection(@Body RequestBody body);
    }
}
