package com.torretro.cx_ckd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.manager.UserManager;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.UserAuthInfoResultBean;
import com.torretro.cx_ckd.model.vo.result.UserAuthStatusResultBean;
import com.torretro.cx_ckd.model.vo.result.UserAuthTokenResultBean;

import rx.b_2;

/**
 * All three calls share one body shape: a single phone field.
 */
public class UserAuthApi extends BaseApi {
    UserAuthService authApi = ApiServiceCreator.createService(UserAuthService.class);

    public interface UserAuthService {
        @retrofit2.b.n(a = "dzcx_ck/m/userAuth/getAuthInfo")
        b_2<UserAuthInfoResultBean> getAuthInfo(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);

        @retrofit2.b.n(a = "dzcx_ck/m/userAuth/getAuthStatus")
        b_2<UserAuthStatusResultBean> getAuthStatus(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);
        
        @retrofit2.b.n(a = "dzcx_ck/m/userAuth/getAuthToken")
        b_2<UserAuthTokenResultBean> getAuthToken(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);
    }

    /**
     * A null or empty phone falls back to the phone held by UserManager, so callers may pass null
     * to ask about the current user. Whatever UserManager returns is sent as is, even if it is
     * empty too.
     */
    public void getAuthInfo(String phone, ApiSubscriber<UserAuthInfoResultBean> Authinfo_subscriberHelper) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("phone", TextUtils.isEmpty(phone) ? UserManager.getInstance().getPhone():phone);
        authApi.getAuthInfo(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .a(RxTransformers.ioMainTransformer()).a(RxTransformers.handleResponseTransformer())
                .b(Authinfo_subscriberHelper);
    }

    /**
     * Same phone fallback as getAuthInfo.
     */
    public void getAuthStatus(String phone, ApiSubscriber<UserAuthStatusResultBean> AuthStatus_subscriberHelper) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("phone", TextUtils.isEmpty(phone) ? UserManager.getInstance().getPhone():phone);
        authApi.getAuthStatus(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .a(RxTransformers.ioMainTransformer()).a(RxTransformers.handleResponseTransformer())
                .b(AuthStatus_subscriberHelper);
    }

    /**
     * Same phone fallback as getAuthInfo.
     */
    public void getAuthToken(String phone, ApiSubscriber<UserAuthTokenResultBean> AuthToken_subscriberHelper) {
        JSONObject paramJson = new JSONObject();
        paramJson.put("phone", TextUtils.isEmpty(phone) ? UserManager.getInstance().getPhone():phone);
        authApi.getAuthToken(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .a(RxTransformers.ioMainTransformer()).a(RxTransformers.handleResponseTransformer())
                .b(AuthToken_subscriberHelper);
    }
}
