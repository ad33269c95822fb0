package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.user.UserManager;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.CoustomerNoticeResultBean;
import com.torretro.cx_ckd.model.vo.result.MsgCountResultBean;

import com.galvalor.core.component.rx.RxTransformers;

import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.n;

import rx.b_2;

/**
 * 类<code>com.torretro.cx_ckd.api.NoticeApi</code>
 * 消息请求
 */
public class NoticeApi extends BaseApi {

    public interface NoticeService {

        /**
         * 获取通知信息
         *
         * @return 返回 {@link CoustomerNoticeResultBean}
         */
        @n(a = "dzcx_ck/m/notice/customerNotice")
        b_2<CoustomerNoticeResultBean> customerNotice(@a_2 RequestBody body);


        /**
         * 获取消息数量
         *
         * @return 返回 {@link MsgCountResultBean}
         */
        @n(a = "/dzcx_ck/m/notice/msgCount")
        b_2<MsgCountResultBean> msgCount(@a_2 RequestBody body);


        /**
         * 点击指定消息
         *
         * @return 返回 {@link BaseRespose}
         */
        @n(a = "dzcx_ck/m/notice/line")
        b_2<BaseRespose> noticeLine(@a_2 RequestBody body);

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
        JSONObject params = new JSONObject();
        params.put("pageNum", String.valueOf(pagenum));
        params.put("pageSum", String.valueOf(10));
        params.put("phone", UserManager.getInstance().getPhone());
        service
                .customerNotice(new BaseRequestBody<>(params)
                        .toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(subscriberHelper);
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
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(subscriberHelper);
    }

    /**
     * 点击指定消息
     */
    public void getNoticeLine(String id, ApiSubscriber<BaseRespose> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("id", id);
        service
                .noticeLine(new BaseRequestBody<>(params)
                        .toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(subscriberHelper);
    }
}
