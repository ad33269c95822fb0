/*
 * Puts three notice endpoints behind callback methods: the customer's notice list, the unread
 * message count, and a click on one notice. Each method collects its parameters in a fastjson
 * JSONObject and wraps it in BaseRequestBody. It then posts through the NoticeService proxy built
 * once in the constructor, composes ioMainTransformer and then handleResponseTransformer, and
 * subscribes the caller's ApiSubscriber. The list and count requests read the phone number from
 * the UserManager singleton at call time.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.CoustomerNoticeResultBean;
import com.torretro.cx_ckd.model.vo.result.MsgCountResultBean;

import com.galvalor.core.component.rx.RxTransformers;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 类<code>com.torretro.cx_ckd.api.NoticeApi</code>
 * 消息请求
 */
public class NoticeApi extends BaseApi {

    /**
     * Retrofit turns these declarations into POST calls. msgCount's path starts with a slash and
     * the other two do not. Retrofit resolves a leading-slash path from the host root, not beneath
     * the base URL's path, so keep each path's form when editing.
     */
    public interface NoticeService {

        /**
         * 获取通知信息
         *
         * @return 返回 {@link CoustomerNoticeResultBean}
         */
        @POST("dzcx_ck/m/notice/customerNotice")
        Observable<CoustomerNoticeResultBean> customerNotice(@Body RequestBody body);


        /**
         * 获取消息数量
         *
         * @return 返回 {@link MsgCountResultBean}
         */
        @POST("/dzcx_ck/m/notice/msgCount")
        Observable<MsgCountResultBean> msgCount(@Body RequestBody body);


        /**
         * 点击指定消息
         *
         * @return 返回 {@link BaseRespose}
         */
        @POST("dzcx_ck/m/notice/line")
        Observable<BaseRespose> noticeLine(@Body RequestBody body);

    }

    private NoticeService service;

    public NoticeApi() {
        service = ApiServiceCreator.createService(NoticeService.class);
    }


    /**
     * 获取通知信息
     *
     * @param pagenum 页数
     */
    public void getCustomerNotice(int pagenum, ApiSubscriber<CoustomerNoticeResultBean> subscriberHelper) {
        // The page size is fixed at 10 and both paging values are stored as Strings. For pagenum 2
        // the body carries pageNum "2" and pageSum "10".
        JSONObject params = new JSONObject();
        params.put("pageNum", String.valueOf(pagenum));
        params.put("pageSum", String.valueOf(10));
        params.put("phone", UserManager.getInstance().getPhone());
        service
                .customerNotice(new BaseRequestBody<>(params)
                        .toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 获取消息数量
     */
    public void getMsgCount(ApiSubscriber<MsgCountResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("phone", UserManager.getInstance().getPhone());
        service
                .msgCount(new BaseRequestBody<>(params)
                        .toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 点击指定消息
     */
    public void getNoticeLine(String id, ApiSubscriber<BaseRespose> subscriberHelper) {
        JSONObject params = new JSONObject();
        // Only the notice id is sent here; unlike the list and count requests, no phone number is
        // added.
        params.put("id", id);
        service
                .noticeLine(new BaseRequestBody<>(params)
                        .toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }
}
