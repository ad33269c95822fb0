package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.manager.UserManager;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.CBBean;
import com.torretro.cx_ckd.model.vo.result.RechargeCBBean;

import rx.b_2;

/**
 * Reports payment results back to the server. Every method returns silently, sending no request,
 * when UserManager holds no account.
 */
public class RechargeApi extends BaseApi {

    private RechargeService rechargeApi = ApiServiceCreator.createService(RechargeService.class);

    public interface RechargeService {
        /**
         * 充值回调
         */
        @retrofit2.b.n(a = "/dzcx_ck/m/appCallBack/reChargeCB")
        b_2<RechargeCBBean> rechargeCallback(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);

        /**
         * 小费支付回调
         */
        @retrofit2.b.n(a = "/dzcx_ck/m/appCallBack/tipsCB")
        b_2<RechargeCBBean> tipsCallback(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);

        /**
         * 支付回调
         */
        @retrofit2.b.n(a = "dzcx_ck/m/appCallBack/payCB")
        b_2<RechargeCBBean> payCallback(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);

        /**
         * rz订单支付回调
         */
        @retrofit2.b.n(a = "/dzcx_ck/m/appCallBack/rzOrderPayCB")
        b_2<CBBean> rzOrderPayCallback(@retrofit2.b.a_2 okhttp3.RequestBody requestBody);
    }

    /**
     * 充值回调
     */
    public void rechargeCallback(String id, ApiSubscriber<RechargeCBBean> subscribeAction) {
        // With no account the method returns before building the body, and subscribeAction is
        // never called. This check also prevents the getAccount().getPhone() call below from
        // running on null.
        if(UserManager.getInstance().getAccount() == null){
            return;
        }
        JSONObject paramJson = new JSONObject();
        // Only this callback sends the account's phone, under the key customerPhone. The other
        // callbacks send just the id and the order id.
        paramJson.put("customerPhone", UserManager.getInstance().getAccount().getPhone());
        paramJson.put("id", id);
        rechargeApi.rechargeCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer()).b(subscribeAction);
    }

    /**
     * 小费回调
     */
    public void tipsCallback(String id, String orderId, ApiSubscriber<RechargeCBBean> subscribeAction) {
        // The account is not used in the body here. The guard still means no request is sent while
        // no account is held.
        if(UserManager.getInstance().getAccount() == null){
            return;
        }
        JSONObject paramJson = new JSONObject();
        paramJson.put("id", id);
        paramJson.put("orderId", orderId);
        rechargeApi.tipsCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer()).b(subscribeAction);
    }

    /**
     * 支付回调
     */
    public void payCallback(String id, String sj_Order_Id, ApiSubscriber<RechargeCBBean> subscribeAction) {
        if(UserManager.getInstance().getAccount() == null){
            return;
        }
        JSONObject paramJson = new JSONObject();
        paramJson.put("id", id);
        // The sj_Order_Id argument is sent under the key orderId.
        paramJson.put("orderId", sj_Order_Id);
        rechargeApi.payCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer()).b(subscribeAction);
    }

    /**
     * rz订单支付回调
     */
    public void rzOrderPayCallback(String id, String sj_Order_Id, ApiSubscriber<CBBean> subscribeAction) {
        // Same guard as the other callbacks. This call's result type is CBBean, not
        // RechargeCBBean.
        if(UserManager.getInstance().getAccount() == null){
            return;
        }
        JSONObject paramJson = new JSONObject();
        paramJson.put("id", id);
        paramJson.put("orderId", sj_Order_Id);
        rechargeApi.rzOrderPayCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer()).b(subscribeAction);
    }
}
