/*
 * Reports payment outcomes (recharge, tip, order payment and rz order payment) back to the server
 * through four POST callback endpoints declared on a nested Retrofit interface. Each public method
 * returns early when UserManager holds no account. Otherwise it puts the ids into a fastjson
 * JSONObject, wraps it in BaseRequestBody, and runs the call through the scheduler and
 * response-handling transformers into the caller's subscriber. All four calls go through the
 * single service proxy held in a field.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.CBBean;
import com.torretro.cx_ckd.model.vo.result.RechargeCBBean;

import rx.Observable;

public class RechargeApi extends BaseApi {

    /**
     * Single Retrofit proxy created by ApiServiceCreator and shared by all four callback methods.
     */
    private RechargeService rechargeApi = ApiServiceCreator.createService(RechargeService.class);

    public interface RechargeService {
        /**
         * 充值回调
         */
        @retrofit2.http.POST("/dzcx_ck/m/appCallBack/reChargeCB")
        Observable<RechargeCBBean> rechargeCallback(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        /**
         * 小费支付回调
         */
        @retrofit2.http.POST("/dzcx_ck/m/appCallBack/tipsCB")
        Observable<RechargeCBBean> tipsCallback(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        /**
         * 支付回调
         */
        @retrofit2.http.POST("dzcx_ck/m/appCallBack/payCB")
        Observable<RechargeCBBean> payCallback(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        /**
         * rz订单支付回调
         */
        @retrofit2.http.POST("/dzcx_ck/m/appCallBack/rzOrderPayCB")
        Observable<CBBean> rzOrderPayCallback(@retrofit2.http.Body okhttp3.RequestBody requestBody);
    }

    /**
     * 充值回调
     */
    public void rechargeCallback(String id, ApiSubscriber<RechargeCBBean> subscribeAction) {
        // With no logged-in account the method returns before subscribing. The subscriber then
        // receives neither a result nor an error, so callers cannot rely on a completion signal.
        if(UserManager.getInstance().getAccount() == null){
            return;
        }
        JSONObject paramJson = new JSONObject();
        // This is the only callback that sends the customer's phone. It is read again from the
        // account that the guard above found to be non-null.
        paramJson.put("customerPhone", UserManager.getInstance().getAccount().getPhone());
        paramJson.put("id", id);
        rechargeApi.rechargeCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
    }

    /**
     * 小费回调
     */
    public void tipsCallback(String id, String orderId, ApiSubscriber<RechargeCBBean> subscribeAction) {
        // Same login guard as rechargeCallback, even though the account is not used in this
        // request body.
        if(UserManager.getInstance().getAccount() == null){
            return;
        }
        JSONObject paramJson = new JSONObject();
        paramJson.put("id", id);
        // The tip's order id goes under the key orderId, the same key payCallback and
        // rzOrderPayCallback use.
        paramJson.put("orderId", orderId);
        rechargeApi.tipsCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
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
        // sj_Order_Id is sent under the plain orderId key, so the server sees the same field name
        // as for tips.
        paramJson.put("orderId", sj_Order_Id);
        rechargeApi.payCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
    }

    /**
     * rz订单支付回调
     */
    public void rzOrderPayCallback(String id, String sj_Order_Id, ApiSubscriber<CBBean> subscribeAction) {
        if(UserManager.getInstance().getAccount() == null){
            return;
        }
        JSONObject paramJson = new JSONObject();
        paramJson.put("id", id);
        paramJson.put("orderId", sj_Order_Id);
        // Unlike the other three callbacks, this response is typed CBBean rather than
        // RechargeCBBean, so the subscriber must be an ApiSubscriber<CBBean>.
        rechargeApi.rzOrderPayCallback( new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
    }
}
