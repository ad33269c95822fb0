/*
 * Posts app analytics events to the server. sendEvent wraps the event type in a one-key JSON
 * object and sends it through a Retrofit service created once per instance. It then subscribes the
 * caller's subscriber to the result after the two shared transformers.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;

import okhttp3.RequestBody;

import rx.Observable;

public class AnalyticsApi {

    /**
     * Each constant is placed in the request JSON under the "event" key.
     */
    public enum AnalyticsEventType {
        startapp,
    }

    private AnalyticsService mService = ApiServiceCreator.createService(AnalyticsService.class);

    public void sendEvent(AnalyticsEventType analyticsEventType, ApiSubscriber rxSubscriberHelper) {
        // A null event type sends no request. The error goes straight to the subscriber, or is
        // dropped if the subscriber is also null.
        if (analyticsEventType == null) {
            if (rxSubscriberHelper != null) {
                rxSubscriberHelper.onError(new NullPointerException("analyticsEventType can't be null!"));
            }
        } else {
            DLog.warn("Analy", analyticsEventType);
            JSONObject json = new JSONObject();
            json.put("event", analyticsEventType);
            mService.postEvent(new BaseRequestBody<>(json).toRequestBody())
                    .compose(RxTransformers.ioMainTransformer())
                    .compose(RxTransformers.handleResponseTransformer())
                    .subscribe(rxSubscriberHelper);
        }

    }

    public interface AnalyticsService {
        @retrofit2.http.POST("dzcx_ck/nm/analytics/event")
        Observable<BaseRespose> postEvent(@retrofit2.http.Body RequestBody body);
    }

}
