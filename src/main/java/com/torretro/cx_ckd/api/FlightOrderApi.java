/*
 * Updates the flight details of an existing order. updateOrder puts the order id, flight number
 * and flight date into a JSONObject and posts it through FlightOrderService. It then subscribes
 * the caller's ApiSubscriber to the result after ioMainTransformer and handleResponseTransformer;
 * that result is a bare BaseRespose.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class FlightOrderApi extends BaseApi {
    /**
     * Created when the FlightOrderApi is constructed and used by updateOrder.
     */
    private FlightOrderService service = ApiServiceCreator.createService(FlightOrderService.class);

    public void updateOrder(String orderId, String flightNo, String flightDate,
                            ApiSubscriber<BaseRespose> subscribeAction){
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        json.put("flightNo", flightNo);
        json.put("flightDate", flightDate);

        service.updateOrder(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }


    public interface FlightOrderService{

        /**
         * The leading slash makes Retrofit resolve this path against the host root rather than the
         * base URL's path.
         */
        @POST("/dzcx_ck/m/flightOrder/updateOrder")
        Observable<BaseRespose> updateOrder(@Body RequestBody requestBody);

    }
}
