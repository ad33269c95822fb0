/*
 * Handles login by SMS code, normal login and logout. loginSms and login post the caller's
 * request-body object as is, while logout builds its body from the phone held by UserManager. Each
 * call goes through LoginService, then ioMainTransformer and handleResponseTransformer, and
 * reports to the caller's ApiSubscriber. The paths use the nm segment, where most other services
 * here use m.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.LoginNewRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.LoginSMSNewRequestBody;
import com.torretro.cx_ckd.model.vo.result.LoginNewResultBean;
import com.torretro.cx_ckd.model.vo.result.LoginSMSNewResultBean;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class LoginApi extends BaseApi {

    private LoginService service = ApiServiceCreator.createService(LoginService.class);


    /**
     * Reads the phone from UserManager when called, so if the session's phone has already been
     * cleared, the request carries whatever getPhone returns at that point.
     */
    public void logout(ApiSubscriber<BaseRespose> subscribeAction){
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());

        service.logout(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * The ApiSubscriber has no type argument; the service emits LoginSMSNewResultBean before the
     * transformers are applied.
     */
    public void loginSms(LoginSMSNewRequestBody loginSMSNewRequestBody, ApiSubscriber subscribeAction){
        service.loginSms(new BaseRequestBody<>(loginSMSNewRequestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * Same pattern as loginSms; here the service emits LoginNewResultBean.
     */
    public void login(LoginNewRequestBody loginNewRequestBody, ApiSubscriber subscribeAction){
        service.login(new BaseRequestBody<>(loginNewRequestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }


    public interface LoginService {

        @POST("dzcx_ck/nm/login/logout")
        Observable<BaseRespose> logout( @Body RequestBody requestBody);
        @POST("dzcx_ck/nm/login/loginSMSNew")
        Observable<LoginSMSNewResultBean> loginSms(@Body RequestBody requestBody);
        @POST("dzcx_ck/nm/login/loginNew")
        Observable<LoginNewResultBean> login(@Body RequestBody requestBody);

    }
}
