/*
 * Sends complaint-related requests through ComplaintService and hands each reply to the caller's
 * ApiSubscriber. Each method builds a fastjson body, wraps it with BaseRequestBody into an okhttp
 * RequestBody and calls the Retrofit POST method. It then composes ioMainTransformer followed by
 * handleResponseTransformer and subscribes. The class holds only the service proxy and does not
 * extend BaseApi, unlike the other Api classes here.
 */
package com.torretro.cx_ckd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.ComplaintDetailResultBean;
import com.torretro.cx_ckd.model.vo.result.ComplaintLabelResultBean;
import com.torretro.cx_ckd.model.vo.result.ComplaintResultBean;

import okhttp3.RequestBody;

import rx.Observable;

public class ComplaintApi {
    ComplaintService complaintService = ApiServiceCreator.createService(ComplaintService.class);

    /**
     * 投诉类型列表
     */
    public void getComplaintLabels(ApiSubscriber<ComplaintLabelResultBean> subscribeAction) {
        // The label query carries no parameters, so BaseRequestBody is built with its no-argument
        // constructor rather than from a JSON object.
        complaintService.queryComplaintLabel(new BaseRequestBody<>().toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }


    /**
     * 投诉列表
     */
    public void getComplaintList(String phone, int pageNum, Integer isProcess, ApiSubscriber<ComplaintResultBean> subscribeAction) {
        final JSONObject jsonObject = new JSONObject();
        // TextUtils.isEmpty treats null and "" alike, so either one leaves phone out of the body
        // entirely.
        if (!TextUtils.isEmpty(phone))
            jsonObject.put("phone", phone);
        jsonObject.put("pageNum", pageNum);
        // Pages hold 4 complaints; isProcess is put even when it is null, unlike phone, so the
        // filter key is always present in the map.
        jsonObject.put("pageSum", 4);
        jsonObject.put("isProcess", isProcess);
        complaintService.queryComplaintList(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * 投诉详细
     */
    public void getComplaintDetail(int complaintId, ApiSubscriber<ComplaintDetailResultBean> subscribeAction) {
        final JSONObject jsonObject = new JSONObject();
        // complaintId is an int here, while getComplaintLine takes its id as a String.
        jsonObject.put("id", complaintId);
        complaintService.queryComplaintDetail(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * 我要投诉
     */
    public void getComplaintLine(String id, ApiSubscriber<BaseRespose> subscriberHelper) {
        JSONObject jsonObject1 = new JSONObject();
        // Files a complaint keyed only on the given id; the reply is the generic BaseRespose.
        jsonObject1.put("id", id);
        complaintService.queryComplaintLine(new BaseRequestBody<>(jsonObject1).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    interface ComplaintService {
        /**
         * 投诉类型列表
         */
        @retrofit2.http.POST("dzcx_ck/m/complaint/complaintLabel")
        Observable<ComplaintLabelResultBean> queryComplaintLabel(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 投诉列表
         */
        @retrofit2.http.POST("dzcx_ck/m/complaint/complaintList")
        Observable<ComplaintResultBean> queryComplaintList(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 投诉详细
         */
        @retrofit2.http.POST("dzcx_ck/m/complaint/detail")
        Observable<ComplaintDetailResultBean> queryComplaintDetail(@retrofit2.http.Body RequestBody requestBody);


        /**
         * 我要投诉
         */
        @retrofit2.http.POST("dzcx_ck/m/complaint/line")
        Observable<BaseRespose> queryComplaintLine(@retrofit2.http.Body RequestBody requestBody);
    }
}
