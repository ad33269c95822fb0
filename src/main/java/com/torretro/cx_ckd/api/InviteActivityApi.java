/*
 * Fetches the invite-activity data from the server. The nested Retrofit interface declares one
 * POST endpoint. The public method sends it a BaseRequestBody built with no parameters, chains the
 * shared scheduler and response-handling transformers, and subscribes the caller's ApiSubscriber.
 */
package com.torretro.cx_ckd.api;

import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.SelectOneResultBean;

import rx.Observable;

public class InviteActivityApi extends BaseApi{

    /**
     * Built once per InviteActivityApi instance by ApiServiceCreator and reused by every call.
     */
    private InviteActivityService inviteApi = ApiServiceCreator.createService(InviteActivityService.class);

    public interface InviteActivityService{
        @retrofit2.http.POST("/dzcx_ck/m/activity/inviteActivity")
        Observable<SelectOneResultBean> getInviteActivity(@retrofit2.http.Body okhttp3.RequestBody requestBody);
    }

    public void getInviteActivity(ApiSubscriber<SelectOneResultBean> subscriberHelper){
        // A Retrofit Observable does not send the request until subscribe is called, so the
        // subscribe at the end of the chain is what starts it.
        inviteApi.getInviteActivity(new BaseRequestBody<>().toRequestBody())
                .compose(RxTransformers.ioMainTransformer()).compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }
}
