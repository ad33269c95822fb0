/*
 * Fetches vehicle GPS positions by POSTing through GpsService, either for one car tied to an order
 * or in bulk from a caller-built GetCarGpsRequestBody. Each method wraps its body with
 * BaseRequestBody, composes ioMainTransformer then handleResponseTransformer, and subscribes the
 * caller's ApiSubscriber.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps;
import com.torretro.cx_ckd.model.vo.oldBean.GetCarGps2;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.GetCarGpsRequestBody;

import okhttp3.RequestBody;

import rx.Observable;

public class GpsApi extends BaseApi {
    
    private GpsService gpsService = ApiServiceCreator.createService(GpsService.class);
    
    /**
     * 查询车辆GPS（单车）
     */
    public void getCarGpsOne(int businessType, String carUserPhone, String orderId, ApiSubscriber<GetCarGps2> subscriberHelper) {
        // businessType, the car user's phone and orderId are all put as given, with no empty
        // check, unlike the contact calls.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("businessType", businessType);
        jsonObject.put("phone", carUserPhone);
        jsonObject.put("orderId", orderId);
        gpsService.fetchCarGpsOne(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }
    
    
    /**
     * 批量查询车辆GPS位置
     */
    public void getCarGps(GetCarGpsRequestBody gpsRequestBody, ApiSubscriber<GetCarGps> subscriberHelper) {
        // The caller's request body is wrapped unchanged; nothing from the session is added.
        gpsService.fetchCarGps(new BaseRequestBody<>(gpsRequestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }
    
    /**
     * The bulk path starts with a slash, which Retrofit resolves from the host root instead of
     * appending it to the base URL's path; the single-car path has no leading slash.
     */
    public interface GpsService {
        /**
         * 查询车辆GPS（单车）
         */
        @retrofit2.http.POST("dzcx_ck/m/cargps/getCarGpsOne")
        Observable<GetCarGps2> fetchCarGpsOne(@retrofit2.http.Body RequestBody requestBody);
    
        /**
         * 批量查询车辆GPS位置
         */
        @retrofit2.http.POST("/dzcx_ck/m/cargps/getCarGps")
        Observable<GetCarGps> fetchCarGps(@retrofit2.http.Body RequestBody requestBody);

    }
}
