/*
 * Posts a phone number to one sCode endpoint. It uses the same BaseRequestBody wrapping and
 * RxTransformers composition as the other API classes and subscribes the caller's ApiSubscriber at
 * call time.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class VerificationApi extends BaseApi {

    private VerificationService service;

    public VerificationApi() {
        service = ApiServiceCreator.createService(VerificationService.class);
    }


    public void sendVerificationCode(String phone, ApiSubscriber<BaseRespose> subscribeAction) {
        JSONObject json = new JSONObject();
        // Unlike the SecurityApi methods, phone is put without a check, so the key is set even
        // when the value is null or empty.
        json.put("phone", phone);
        service.getSmsCode(new BaseRequestBody(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public interface VerificationService {
        @POST("dzcx_ck/nm/sCode/get")
        Observable<BaseRespose> getSmsCode(@Body RequestBody body);
    }
}
