/*
 * Queries a user's authentication info, status and token through three POST endpoints declared on
 * a nested Retrofit interface. Each public method builds a one-field JSON body holding a phone
 * number. It falls back to the phone stored in UserManager when the argument is empty, then runs
 * the call through the scheduler and response-handling transformers into the caller's subscriber.
 * The three methods differ only in the endpoint and the result type.
 */
package com.torretro.cx_ckd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.UserAuthInfoResultBean;
import com.torretro.cx_ckd.model.vo.result.UserAuthStatusResultBean;
import com.torretro.cx_ckd.model.vo.result.UserAuthTokenResultBean;

import rx.Observable;

public class UserAuthApi extends BaseApi {
    /**
     * Package-visible rather than private, so other classes in the api package can reach the
     * service proxy directly.
     */
    UserAuthService authApi = ApiServiceCreator.createService(UserAuthService.class);

    public interface UserAuthService {
        @retrofit2.http.POST("dzcx_ck/m/userAuth/getAuthInfo")
        Observable<UserAuthInfoResultBean> getAuthInfo(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        @retrofit2.http.POST("dzcx_ck/m/userAuth/getAuthStatus")
        Observable<UserAuthStatusResultBean> getAuthStatus(@retrofit2.http.Body okhttp3.RequestBody requestBody);
        
        @retrofit2.http.POST("dzcx_ck/m/userAuth/getAuthToken")
        Observable<UserAuthTokenResultBean> getAuthToken(@retrofit2.http.Body okhttp3.RequestBody requestBody);
    }

    public void getAuthInfo(String phone, ApiSubscriber<UserAuthInfoResultBean> Authinfo_subscriberHelper) {
        JSONObject paramJson = new JSONObject();
        // TextUtils.isEmpty treats both null and "" as empty. Passing either sends UserManager's
        // stored phone, while any non-empty string is sent exactly as given.
        paramJson.put("phone", TextUtils.isEmpty(phone) ? UserManager.getInstance().getPhone():phone);
        authApi.getAuthInfo(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer()).compose(RxTransformers.handleResponseTransformer())
                .subscribe(Authinfo_subscriberHelper);
    }

    public void getAuthStatus(String phone, ApiSubscriber<UserAuthStatusResultBean> AuthStatus_subscriberHelper) {
        JSONObject paramJson = new JSONObject();
        // Same phone fallback as getAuthInfo. The response is parsed as UserAuthStatusResultBean.
        paramJson.put("phone", TextUtils.isEmpty(phone) ? UserManager.getInstance().getPhone():phone);
        authApi.getAuthStatus(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer()).compose(RxTransformers.handleResponseTransformer())
                .subscribe(AuthStatus_subscriberHelper);
    }

    public void getAuthToken(String phone, ApiSubscriber<UserAuthTokenResultBean> AuthToken_subscriberHelper) {
        JSONObject paramJson = new JSONObject();
        // Same phone fallback again. Unlike RechargeApi there is no login check here, so the
        // request is sent whatever UserManager returns.
        paramJson.put("phone", TextUtils.isEmpty(phone) ? UserManager.getInstance().getPhone():phone);
        authApi.getAuthToken(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer()).compose(RxTransformers.handleResponseTransformer())
                .subscribe(AuthToken_subscriberHelper);
    }
}
