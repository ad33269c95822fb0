/*
 * Sends the wallet, points and invoice requests to the server and hands each reply to a
 * caller-supplied ApiSubscriber. Each request method builds a fastjson body, usually keyed on the
 * current user's phone read from UserManager at call time. It wraps the body in BaseRequestBody,
 * converts it to an okhttp RequestBody and passes it to the matching BagService POST method. The
 * returned Observable is composed with ioMainTransformer followed by handleResponseTransformer and
 * then subscribed. The only shared state is the one BagService proxy per instance;
 * getBagCountObservable returns the composed stream instead of subscribing, and
 * getOrderListForInvoiceDefault only delegates.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.model.vo.oldBean.InvoiceBean;
import com.torretro.cx_ckd.model.vo.oldBean.MyVirtualBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceInfoBody;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceNewRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceSetRequesBody;
import com.torretro.cx_ckd.model.vo.result.BagqueryResultBean;
import com.torretro.cx_ckd.model.vo.result.IntegralListResult;
import com.torretro.cx_ckd.model.vo.result.InvoiceInfoShowResultBean;
import com.torretro.cx_ckd.model.vo.result.InvoiceMoneyResultBean;
import com.torretro.cx_ckd.model.vo.result.InvoiceOldInfoResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderListForInvoiceResultBean;
import com.torretro.cx_ckd.model.vo.result.RechargeAndroidResultBean;
import com.torretro.cx_ckd.model.vo.result.SelectByBagRemainResult;

import okhttp3.RequestBody;

import rx.Observable;

public class BagInvoiceApi extends BaseApi {
    /**
     * Retrofit proxy built once per BagInvoiceApi instance by ApiServiceCreator; every method
     * below sends its request through it, so the paths in BagService decide where each body goes.
     */
    private BagService bagService = ApiServiceCreator.createService(BagService.class);

    /**
     * 虚拟币明细查询
     */
    public void getVirtualCurrency(int pagenum, ApiSubscriber<MyVirtualBean> subscriberHelper) {
        // Paging body: pagenum is sent as a string (page 3 goes out as "3") while pageSum is the
        // number 10, so each request asks for pages of 10 entries.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", UserManager.getInstance().getPhone());
        jsonObject.put("pageNum", String.valueOf(pagenum));
        jsonObject.put("pageSum", 10);
        // Nothing is sent until subscribe at the end of the chain, because the Retrofit Observable
        // is cold; subscriberHelper then receives the composed stream's result or error.
        bagService.queryVirtualCurrency(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 查询历史开票记录
     */
    public void getInvoiceOldList(int pagenum, ApiSubscriber<InvoiceBean> subscriberHelper) {
        // Same paging shape as getVirtualCurrency, with the page number as a string and 10 per
        // page, but sent to the past invoice list endpoint.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", UserManager.getInstance().getPhone());
        jsonObject.put("pageNum", String.valueOf(pagenum));
        jsonObject.put("pageSum", 10);
        bagService.queryInvoiceOldList(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 删除开票信息
     */
    public void deleteInvoiceInfo(String invoiceid, ApiSubscriber subscriberHelper) {
        // Only the invoice id goes in the body; the user's phone is not sent with this request.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", invoiceid);
        bagService.deleteInvoiceInfo(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 修改开票信息
     */
    public void updateInvoiceInfo(InvoiceInfoBody invoiceInfoBody, ApiSubscriber subscriberHelper) {
        // The caller's InvoiceInfoBody is wrapped directly, with no fields added here, not even
        // the user's phone.
        bagService.updateInvoiceInfo(new BaseRequestBody<>(invoiceInfoBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 查询开票信息详情
     */
    public void getInvoiceOldInfo(String invoiceId, ApiSubscriber<InvoiceOldInfoResultBean> subscriberHelper) {
        // Looks up one past invoice record by id; unlike the list call, the user's phone is not
        // part of the body.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", invoiceId);
        bagService.queryInvoiceOldInfo(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 开票信息设置
     */
    public void setInvoice(InvoiceSetRequesBody requesBody, ApiSubscriber rxSubscriberHelper) {
        // The request object is passed straight through and setInvoice adds nothing, so the caller
        // must fill every field the endpoint needs.
        bagService.setInvoice(new BaseRequestBody<>(requesBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(rxSubscriberHelper);
    }


    /**
     * 开票信息展示
     */
    public void getInvoiceInfo(ApiSubscriber<InvoiceInfoShowResultBean> subscriberHelper) {
        // Uses the key customerPhone, whereas getInvoiceMoney and the paging queries send the same
        // phone value under the key phone.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("customerPhone", UserManager.getInstance().getPhone());
        bagService.queryInvoiceInfo(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 生成发票申请
     */
    public void createInvoice(InvoiceNewRequestBody invoiceNewRequestBody, ApiSubscriber subscriberHelper) {
        // Submits an invoice request built entirely by the caller; the reply type is the generic
        // BaseRespose, so subscribers get no request-specific result type back.
        bagService.createInvoice(new BaseRequestBody<>(invoiceNewRequestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 可开发票金额查询
     */
    public void getInvoiceMoney(ApiSubscriber<InvoiceMoneyResultBean> rxSubscriberHelper) {
        final JSONObject jsonObject = new JSONObject();
        // Only the user's phone is sent; the amount comes back in InvoiceMoneyResultBean.
        jsonObject.put("phone", UserManager.getInstance().getPhone());
        bagService.queryInvoiceMoney(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(rxSubscriberHelper);
    }

    /**
     * 查询用户余额
     */
    public void getBagCount(ApiSubscriber<BagqueryResultBean> subscribeAction) {
        // Balance query body: customer phone, businessType fixed at 2 and cityId fixed at 0;
        // getBagCountObservable builds the same three fields, so a change here belongs there too.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("customerPhone", UserManager.getInstance().getPhone());//   客户手机
        jsonObject.put("businessType", 2);   //客户业务类型
        jsonObject.put("cityId", 0); //城市id默认传0
        bagService.queryBagCount(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * 查询用户余额
     */
    public Observable<BagqueryResultBean> getBagCountObservable() {
        // Same body as getBagCount, but the composed Observable is returned unsubscribed, so no
        // request goes out until the caller subscribes, and each subscription sends it again.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("customerPhone", UserManager.getInstance().getPhone());//   客户手机
        jsonObject.put("businessType", 2);   //客户业务类型
        jsonObject.put("cityId", 0); //城市id默认传0
        return bagService.queryBagCount(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    /**
     * 充值
     */
    public void recharge(PayType payType, double money, ApiSubscriber<RechargeAndroidResultBean> subscribeAction) {
        // Checked before anything is built, so a null payType throws at once and no request is
        // sent.
        if (payType == null) {
            throw new NullPointerException("payType can't be null!");
        }
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("customerPhone", UserManager.getInstance().getPhone());   // 客户手机
        // money is put as a double, so 12.5 stays a number rather than text; type carries whatever
        // payType.value() returns.
        jsonObject.put("money", money);       //充值金额
        jsonObject.put("type", payType.value());             //支付类型
        bagService.rechargeAndroid(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * 查询用户余额明细
     */

    public void getBagRemain(int pageNum, ApiSubscriber<SelectByBagRemainResult> rxSubscriberHelper) {
        // pageNum goes out as a string and type as the string "10"; no page size is sent, unlike
        // the invoice and virtual currency lists.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", UserManager.getInstance().getPhone());   // 客户手机
        jsonObject.put("pageNum", String.valueOf(pageNum));
        jsonObject.put("type", String.valueOf(10));
        bagService.queryBagRemain(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(rxSubscriberHelper);
    }


    /**
     * 积分
     */

    public void getIntegralList(int pageNum, ApiSubscriber<IntegralListResult> rxSubscriberHelper) {
        // Builds the same body as getBagRemain (phone, string pageNum and type "10"), only sent to
        // the points endpoint instead.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("phone", UserManager.getInstance().getPhone());   // 客户手机
        jsonObject.put("pageNum", String.valueOf(pageNum));
        jsonObject.put("type", String.valueOf(10));
        bagService.queryIntegralList(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(rxSubscriberHelper);
    }

    /**
     * 选择发票行程，pageSum不大于0时每页5条
     */
    public void getOrderListForInvoice(String invoiceId, int pageNum, int pageSum, ApiSubscriber<OrderListForInvoiceResultBean> rxSubscriberHelper) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", invoiceId);
        jsonObject.put("pageNum", pageNum);       //第几页
        // Page size falls back to 5 when pageSum is zero or negative: pageSum 0 or -3 sends 5,
        // pageSum 20 sends 20. pageNum here is a number, not a string as in the other paging
        // calls.
        jsonObject.put("pageSum", pageSum <= 0 ? 5 : pageSum);
        bagService.queryOrderListForInvoice(new BaseRequestBody<>(jsonObject).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(rxSubscriberHelper);
    }

    /**
     * 选择发票行程，使用默认每页条数
     */
    public void getOrderListForInvoiceDefault(String invoiceId, int pageNum, ApiSubscriber<OrderListForInvoiceResultBean> rxSubscriberHelper) {
        // Passing 0 triggers the fallback in getOrderListForInvoice, so this always requests 5
        // entries per page.
        getOrderListForInvoice(invoiceId, pageNum, 0, rxSubscriberHelper);
    }


    /**
     * Retrofit interface: each method is an HTTP POST to the path in its annotation, resolved
     * against the Retrofit base URL, with the given RequestBody as the raw body and the parsed
     * reply emitted by the Observable.
     */
    public interface BagService {
        /**
         * 查询可用发票行程清单
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceAndStroke")
        Observable<OrderListForInvoiceResultBean> queryOrderListForInvoice(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 虚拟币明细查询
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/selectVirtualCurrenvy")
        Observable<MyVirtualBean> queryVirtualCurrency(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 查询历史开票记录
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceOldList")
        Observable<InvoiceBean> queryInvoiceOldList(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 删除开票信息
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceInfoDel")
        Observable<BaseRespose> deleteInvoiceInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 修改开票信息
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceInfoUpdate")
        Observable<BaseRespose> updateInvoiceInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 查询开票信息详情
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceOldInfo")
        Observable<InvoiceOldInfoResultBean> queryInvoiceOldInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 开票信息设置
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceSet")
        Observable<BaseRespose> setInvoice(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 开票信息展示
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceInfoShow")
        Observable<InvoiceInfoShowResultBean> queryInvoiceInfo(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 生成发票申请
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceNew")
        Observable<BaseRespose> createInvoice(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 可开发票金额查询
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/invoiceMoney")
        Observable<InvoiceMoneyResultBean> queryInvoiceMoney(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 查询用户余额
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/selectCount")
        Observable<BagqueryResultBean> queryBagCount(@retrofit2.http.Body RequestBody requestBody);


        /**
         * Android端充值
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/reChargeAndroid")
        Observable<RechargeAndroidResultBean> rechargeAndroid(@retrofit2.http.Body RequestBody requestBody);

        /**
         * 用户余额明细查询
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/selectByBagRemain")
        Observable<SelectByBagRemainResult> queryBagRemain(@retrofit2.http.Body RequestBody requestBody);


        /**
         * 积分
         */
        @retrofit2.http.POST("dzcx_ck/m/bag/integralList")
        Observable<IntegralListResult> queryIntegralList(@retrofit2.http.Body RequestBody requestBody);
    }
}
