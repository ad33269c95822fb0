/*
 * Pages through the user's messages and posts a single message id to the message line endpoint.
 * getMessageList sends the phone from UserManager with a page number and a fixed page size of 10,
 * both as strings; markMessageLine sends one id. Both post through MessageService, apply
 * ioMainTransformer and then handleResponseTransformer, and report to the caller's ApiSubscriber.
 * Like IntegralApi, MessageApi does not extend BaseApi.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.SelectMessageListResultBean;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class MessageApi {

    private MessageService service = ApiServiceCreator.createService(MessageService.class);



    public void getMessageList(int pageNum,ApiSubscriber<SelectMessageListResultBean> subscriberHelper){
        JSONObject json = new JSONObject();
        // The phone is sent under the key "phones" and is read from UserManager at call time.
        json.put("phones", UserManager.getInstance().getPhone());
        // Both paging values go out as strings: a pageNum of 3 gives "3", and pageSum is "10" on
        // every call. pageNum is not checked, so zero or a negative number reaches the server
        // unchanged.
        json.put("pageNum", String.valueOf(pageNum));
        json.put("pageSum", String.valueOf(10));

        service.selectMessageList(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    public void markMessageLine(String id, ApiSubscriber<BaseRespose> subscriberHelper){
        JSONObject json = new JSONObject();
        json.put("id", id);

        service.messageLine(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }





    /**
     * selectMessageList's path has no leading slash and is appended to the base URL's path;
     * messageLine's leading slash makes its path resolve against the host root.
     */
    public interface MessageService {

        @POST("dzcx_ck/m/message/selectMessageList")
        Observable<SelectMessageListResultBean> selectMessageList(@Body RequestBody requestBody);

        @POST("/dzcx_ck/m/message/line")
        Observable<BaseRespose> messageLine(@Body RequestBody requestBody);

    }

}
