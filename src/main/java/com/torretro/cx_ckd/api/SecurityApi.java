/*
 * Posts order-related requests to five securityCenter endpoints through the SecurityService proxy
 * made in the constructor. Each method builds a fastjson object holding only the arguments that
 * are non-empty, wraps it in a BaseRequestBody and converts it to an OkHttp body. It then composes
 * the call with the two RxTransformers stages and subscribes the caller's ApiSubscriber. Absent
 * values are left out rather than sent as null or empty, so the server gets an empty JSON object
 * when every optional argument is missing.
 */
package com.torretro.cx_ckd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.ContactResponseBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.ShareCourseResultBean;
import com.torretro.cx_ckd.model.vo.result.VirtualNumStatusResultBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class SecurityApi {


    /**
     * Package-private, as is SecurityService, so only classes in this package can reach or replace
     * it.
     */
    SecurityService service ;

    public SecurityApi() {
        service= ApiServiceCreator.createService(SecurityService.class);
    }

    public void callPolice(String phone, String orderId, String currentPosition, ApiSubscriber<BaseRespose> subscribeAction) {
        JSONObject json = new JSONObject();
        // TextUtils.isEmpty treats null and "" alike, so either one drops the key from the body
        // instead of sending an empty value.
        if(!TextUtils.isEmpty(phone)){
            json.put("phone", phone);
        }
        if(!TextUtils.isEmpty(orderId)){
            json.put("orderId", orderId);
        }
        if(!TextUtils.isEmpty(currentPosition)){
            json.put("currentPosition", currentPosition);
        }
        service.call110(new BaseRequestBody(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }



    public void sendSmsAlarm(String phone, String orderId, List<ContactResponseBean> contactBeans, ApiSubscriber<BaseRespose> subscribeAction) {
        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(phone)){
            json.put("phone", phone);
        }
        if(!TextUtils.isEmpty(orderId)){
            json.put("orderId", orderId);
        }
        // The contact list is added only when it has at least one entry. A null list and an empty
        // list both leave urgentUserList out of the body.
        if(contactBeans!= null && !contactBeans.isEmpty()){
            json.put("urgentUserList", contactBeans);
        }

        service.smsAlarm(new BaseRequestBody(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }
    
    public void sendSmsSharing(String phone, String orderId,ApiSubscriber<BaseRespose> subscribeAction) {
        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(phone)){
            json.put("phone", phone);
        }
        if(!TextUtils.isEmpty(orderId)){
            json.put("orderId", orderId);
        }
        service.smsSharing(new BaseRequestBody(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * Builds the same phone and orderId fields as sendSmsSharing, but posts to travelSharing and
     * expects a ShareCourseResultBean instead of a plain BaseRespose.
     */
    public void shareTravel(String phone, String orderId,ApiSubscriber<ShareCourseResultBean> subscribeAction) {
        JSONObject json = new JSONObject();
        if(!TextUtils.isEmpty(phone)){
            json.put("phone", phone);
        }
        if(!TextUtils.isEmpty(orderId)){
            json.put("orderId", orderId);
        }
        service.travelSharing(new BaseRequestBody(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }
    /**
     * Only orderId is sent. With a null or empty id the body is an empty JSON object.
     */
    public void getVirtualNumStatus(String orderId,ApiSubscriber<VirtualNumStatusResultBean> subscribeAction) {
        JSONObject json = new JSONObject();

        if(!TextUtils.isEmpty(orderId)){
            json.put("orderId", orderId);
        }
        service.virtualNum(new BaseRequestBody(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }
    /**
     * None of these paths has a leading slash, so Retrofit appends each one to the base URL's
     * path.
     */
    interface SecurityService {
        @POST("dzcx_ck/m/securityCenter/call110")
        Observable<BaseRespose> call110(@Body RequestBody body);

        @POST("dzcx_ck/m/securityCenter/smsAlarm")
        Observable<BaseRespose> smsAlarm(@Body RequestBody body);
        
        @POST("dzcx_ck/m/securityCenter/smsSharing")
        Observable<BaseRespose> smsSharing(@Body RequestBody body);

        @POST("dzcx_ck/m/securityCenter/travelSharing")
        Observable<ShareCourseResultBean> travelSharing(@Body RequestBody body);


        @POST("dzcx_ck/m/securityCenter/virtualNum")
        Observable<VirtualNumStatusResultBean> virtualNum(@Body RequestBody body);



    }

}
