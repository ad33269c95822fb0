/*
 * Calls the user endpoints: validity check, the forget request, auth lookup, identity card
 * submission and valid-status lookup. Each method builds a request body, wraps it with
 * BaseRequestBody, composes the two shared transformers and subscribes the caller's subscriber, so
 * the request starts as soon as the method is called. getAuth and customerAuth send the logged-in
 * phone from UserManager. isValid and getValidStatus send whichever phone the caller passes.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.ForgetRequestBody;
import com.torretro.cx_ckd.model.vo.result.AucherizedStatusResultBean;
import com.torretro.cx_ckd.model.vo.result.GetAuthResultBean;
import com.torretro.cx_ckd.model.vo.result.IsValidResultBean;
import com.torretro.cx_ckd.model.vo.result.forgetResultBean;

import okhttp3.RequestBody;

import rx.Observable;

public class UserApi extends BaseApi {

    /**
     * One service instance per UserApi, created when the object is built.
     */
    private UserService mService = ApiServiceCreator.createService(UserService.class);

    public void getAuth(ApiSubscriber<GetAuthResultBean> subscriberHelper) {
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());
        mService.getAuth(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * The two image paths are sent as given; otherPath is always an empty string and isSubmit is
     * always 0. The subscriber is raw-typed because the response is a plain BaseRespose.
     */
    public void customerAuth(String idCardPathFront, String idCardPathBack, ApiSubscriber subscriberHelper) {
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());
        json.put("idCardPathFront", idCardPathFront);
        json.put("idCardPathBack", idCardPathBack);
        json.put("otherPath", "");
        json.put("isSubmit", 0);
        mService.customerAuth(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * Works for any phone number, not only the logged-in user's, since the number comes from the
     * argument.
     */
    public void isValid(String phone, ApiSubscriber<IsValidResultBean> subscribeAction) {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        mService.isValid(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * The caller's ForgetRequestBody object is wrapped as the body directly, so its fields decide
     * what is sent, not a JSONObject built here.
     */
    public void forget(ForgetRequestBody forgetRequestBody, ApiSubscriber<forgetResultBean> subscribeAction) {
        mService.forget(new BaseRequestBody<>(forgetRequestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public void getValidStatus(String phone, ApiSubscriber<AucherizedStatusResultBean> subscribeAction) {
        JSONObject json = new JSONObject();
        json.put("phone", phone);
        mService.getValidStatus(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * Paths here have no leading slash, so Retrofit resolves them under the base URL's path.
     */
    public interface UserService {
        @retrofit2.http.POST("dzcx_ck/nm/user/isValid")
        Observable<IsValidResultBean> isValid(@retrofit2.http.Body RequestBody body);

        @retrofit2.http.POST("dzcx_ck/nm/user/forget")
        Observable<forgetResultBean> forget(@retrofit2.http.Body RequestBody body);

        /**
         * Declared with raw BaseRespose, matching the untyped subscriber in customerAuth.
         */
        @retrofit2.http.POST("dzcx_ck/nm/user/customerAuth")
        Observable<BaseRespose> customerAuth(@retrofit2.http.Body RequestBody body);

        @retrofit2.http.POST("dzcx_ck/nm/user/getAuth")
        Observable<GetAuthResultBean> getAuth(@retrofit2.http.Body RequestBody body);

        @retrofit2.http.POST("dzcx_ck/nm/user/getValidStatus")
        Observable<AucherizedStatusResultBean> getValidStatus(@retrofit2.http.Body RequestBody body);
    }
}
