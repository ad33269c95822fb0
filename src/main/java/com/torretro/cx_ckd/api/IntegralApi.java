/*
 * Reads and rewards points for an order. Both methods put the order id into a JSONObject, plus the
 * amount as a String for rewards, and wrap it in BaseRequestBody. They post it through
 * IntegralService and pass the composed Observable to the caller's ApiSubscriber. Unlike most of
 * the other API classes here, IntegralApi does not extend BaseApi.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.IntegralInfoResultBean;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class IntegralApi {

    private IntegralService service = ApiServiceCreator.createService(IntegralService.class);

    public void getIntegralList(String orderId, ApiSubscriber<IntegralInfoResultBean> subscriberHelper){
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);

        service.getIntegralList(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    public void rewardIntegral(String orderId, String integral, ApiSubscriber<BaseRespose> subscriberHelper){
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        // integral is sent exactly as the String given; no parsing or range check happens here.
        json.put("integral", integral);

        service.rewardIntegral(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * These paths have no leading slash, so Retrofit appends them to the base URL's path.
     */
    public interface IntegralService {
        @POST("dzcx_ck/m/order/integralList")
        Observable<IntegralInfoResultBean> getIntegralList(@Body RequestBody data);

        @POST("dzcx_ck/m/order/integralReward")
        Observable<BaseRespose> rewardIntegral(@Body RequestBody data);


    }
}
