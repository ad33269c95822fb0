/*
 * Fetches the common-question list: getFaq posts a BaseRequestBody made by its no-argument
 * constructor to FaqService, then subscribes the caller's ApiSubscriber to the result after
 * ioMainTransformer and handleResponseTransformer.
 */
package com.torretro.cx_ckd.api;

import com.torretro.cx_ckd.model.vo.item.FAQResultBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class FaqApi extends BaseApi {

    /**
     * Set by the instance initializer below, which runs before any constructor body, so the field
     * is ready before getFaq can be called.
     */
    FaqService service;

    {
        service = ApiServiceCreator.createService(FaqService.class);
    }

    public void getFaq(ApiSubscriber<FAQResultBean> subscriberHelper){
        // No parameters are sent, because the body is built from BaseRequestBody's no-argument
        // constructor.
        service.queryCommonQuestion(new BaseRequestBody().toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * Package-private, so only code in com.torretro.cx_ckd.api can refer to this service.
     */
    interface FaqService {
        @POST("dzcx_ck/m/userQuestion/queryCommonQuestion")
        Observable<FAQResultBean> queryCommonQuestion(@Body RequestBody requestBody);
    }

}
