/*
 * Sends the flight requests: looking up a flight by number and date, listing airport terminals for
 * a city, and querying, creating and cancelling airport service orders. Each method copies its
 * arguments into a fastjson JSONObject under the server's field names and wraps it in
 * BaseRequestBody. It then converts that to an OkHttp RequestBody and posts it through the
 * matching FlightService call. The Observable goes through RxTransformers.ioMainTransformer and
 * handleResponseTransformer before the caller's ApiSubscriber is subscribed, so no method returns
 * a value.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.constants.cenum.AIR_SERVICE_TYPE;
import com.torretro.cx_ckd.model.vo.oldBean.FlightInformation;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.GetAirportTerminalResultBean;
import com.torretro.cx_ckd.model.vo.result.NewServiceOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.ServiceQueryResultBean;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import java.util.List;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class FlightApi extends BaseApi{

    /**
     * One Retrofit service per FlightApi instance, created when the object is constructed.
     */
    private FlightService service = ApiServiceCreator.createService(FlightService.class);

    /**
     * 根据时间航班号美航班信息请求
     */
    public void getFlightInfo(String flightNumber, String departureTime, ApiSubscriber<FlightInformation> subscribeAction){
        // The departure time is sent under the key dateStr, passed through unchanged with no
        // format check here.
        JSONObject json = new JSONObject();
        json.put("flightNumber", flightNumber);
        json.put("dateStr", departureTime);

        service.getFlightInfo(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public void getAirportTerminal(int cityId, ApiSubscriber<GetAirportTerminalResultBean> subscribeAction){
        JSONObject json = new JSONObject();
        json.put("cityId", cityId);

        service.getAirportTerminal(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * cityId is a String here, unlike the int that getAirportTerminal takes, and it is sent as
     * given.
     */
    public void queryFlightService(String flightNo, String flightDate, AIR_SERVICE_TYPE flightType, String city, String cityId,ApiSubscriber<ServiceQueryResultBean> subscribeAction){
        JSONObject json = new JSONObject();
        json.put("flightNo", flightNo);
        json.put("flightDate", flightDate);
        // Sends flightType as the string form of its value field, or as an empty string when
        // flightType is null; for a type whose value is 2, the body holds "2".
        json.put("flightType",flightType == null ? "" : ""+flightType.value);
        json.put("city", city);
        json.put("cityId", cityId);


        service.queryService(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public void createServiceOrder(List<String> servicesList, String orderId, String idName, String idNumber, ApiSubscriber<NewServiceOrderResultBean> subscribeAction){
        JSONObject json = new JSONObject();
        // The list is stored in the JSONObject as is, so fastjson serializes it as a JSON array of
        // strings.
        json.put("servicesList", servicesList);
        json.put("orderId", orderId);
        json.put("idNumber", idNumber);
        json.put("idName", idName);

        service.createServiceOrder(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }


    public void cancelServiceOrder(String orderId, ApiSubscriber<BaseRespose> subscribeAction){
        JSONObject json = new JSONObject();
        // The caller's orderId is sent under the key serviceOrderId rather than orderId.
        json.put("serviceOrderId", orderId);

        service.cancelServiceOrder(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }



    /**
     * Retrofit interface for the flight endpoints. getFlightInfo and getAirportTerminal have no
     * leading slash, so their paths are appended to the base URL's path; the other paths resolve
     * against the host root.
     */
    public interface FlightService {

        @POST("dzcx_ck/m/flight/getFlightInfo")
        Observable<FlightInformation> getFlightInfo(@Body RequestBody requestBody);

        @POST("/dzcx_ck/m/flight/service/query")
        Observable<ServiceQueryResultBean> queryService(@Body RequestBody requestBody);

        @POST("/dzcx_ck/m/flight/service/createOrder")
        Observable<NewServiceOrderResultBean> createServiceOrder(@Body RequestBody requestBody);


        /**
         * Emits a bare BaseRespose with no typed payload.
         */
        @POST("/dzcx_ck/m/flight/service/cancelOrder")
        Observable<BaseRespose> cancelServiceOrder(@Body RequestBody requestBody);

        @POST("dzcx_ck/m/flight/getAirportTerminal")
        Observable<GetAirportTerminalResultBean> getAirportTerminal(@Body RequestBody requestBody);
    }


}
