/*
 * Sends feedback, pages through earlier feedback and fetches a single line by id through a
 * Retrofit service. Each public method builds a JSON object, wraps it with BaseRequestBody, and
 * subscribes the caller's subscriber after the shared transformers. The phone number in the first
 * two calls comes from the logged-in user held by UserManager.
 */
package com.torretro.cx_ckd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.toast.ToastUtil;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.AboutListResultBean;

import okhttp3.RequestBody;

import rx.Observable;

public class FeedbackApi {

    private FeedbackService mService = ApiServiceCreator.createService(FeedbackService.class);

    public void submitFeedback(String description, ApiSubscriber rxSubscriberHelper) {
        // Empty or null text shows a toast and returns without a request, so the subscriber gets
        // no callback at all.
        if (TextUtils.isEmpty(description)) {
            ToastUtil.show("内容不能为空");
        } else {
            JSONObject json = new JSONObject();
            json.put("phone", UserManager.getInstance().getPhone());
            json.put("description", description);
            mService.submitFeedback(new BaseRequestBody<>(json).toRequestBody())
                    .compose(RxTransformers.ioMainTransformer())
                    .compose(RxTransformers.handleResponseTransformer())
                    .subscribe(rxSubscriberHelper);
        }
    }

    public void getFeedbackList(int pageNum, ApiSubscriber<AboutListResultBean> subscriberHelper) {
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());
        // Page fields go out as strings, and the page size is always 10. For example, pageNum 2
        // sends {"pageNum":"2","pageSum":"10"} plus the phone.
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSum", String.valueOf(10));
        mService.getFeedbackList(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * Sends only the given id, without the user's phone.
     */
    public void getLine(String id, ApiSubscriber<BaseRespose> subscriberHelper) {
        JSONObject json = new JSONObject();
        json.put("id", id);
        mService.getLine(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    public interface FeedbackService {
        @retrofit2.http.POST("dzcx_ck/m/about/feedback")
        Observable<BaseRespose> submitFeedback(@retrofit2.http.Body RequestBody body);

        @retrofit2.http.POST("dzcx_ck/m/about/list")
        Observable<AboutListResultBean> getFeedbackList(@retrofit2.http.Body RequestBody body);

        /**
         * Unlike the two paths above, this one starts with a slash, which Retrofit resolves
         * against the host root rather than the base URL's path.
         */
        @retrofit2.http.POST("/dzcx_ck/m/about/line")
        Observable<BaseRespose> getLine(@retrofit2.http.Body RequestBody body);


    }
}
