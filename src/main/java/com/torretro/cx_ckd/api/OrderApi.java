/*
 * Groups the customer order endpoints behind methods that each post one request. These cover
 * creating, paying, listing, cancelling, grading, rewarding and complaining about orders, plus
 * day-rent price and detail lookups and route check-back. Most methods follow the same path:
 * collect parameters in a fastjson JSONObject or take a ready request object, wrap it in
 * BaseRequestBody, call the OrderService proxy built once in the constructor, compose
 * ioMainTransformer then handleResponseTransformer, and subscribe the caller's ApiSubscriber.
 * observeOrderDetail instead returns the composed Observable. Many requests add the phone number
 * read from the UserManager singleton at call time, though the key name varies by endpoint.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.model.NaviLatLng;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.component.pay.PayType;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.model.vo.item.OrderDetailRequestBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.OrderPayRequesBody;
import com.torretro.cx_ckd.model.vo.result.CoustomCheckRouteResultBean;
import com.torretro.cx_ckd.model.vo.result.GetDayrentOrderDetailResultBean;
import com.torretro.cx_ckd.model.vo.result.GetExceptedPriceResultBean;
import com.torretro.cx_ckd.model.vo.result.GetOrderStatusResultBean;
import com.torretro.cx_ckd.model.vo.result.GetTotalPriceResultBean;
import com.torretro.cx_ckd.model.vo.result.GradeResultBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderCancelCountResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderGradeResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderListForInvoiceResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderListResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderNoFinishResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;
import com.torretro.cx_ckd.model.vo.result.RentCancelFeeResultBean;
import com.torretro.cx_ckd.model.vo.result.RewardAndroidResultBean;
import com.torretro.cx_ckd.model.vo.result.TotalPriceResultBean;
import com.torretro.cx_ckd.module.order.ui.photo.RouteStrategy;

import com.galvalor.core.component.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 类：{@code com.torretro.cx_ckd.api.OrderApi}<br>
 * 功能描述：订单相关接口<br>
 */
public class OrderApi extends BaseApi {

    /**
     * Retrofit interface for every order endpoint used below. Some paths begin with a slash and
     * some do not. Retrofit resolves a leading-slash path from the host root rather than beneath
     * the base URL's path, so keep each path's exact form when editing or adding entries.
     */
    public interface OrderService {

        /**
         * This is the only declaration whose result is a generic BaseRespose with a typed payload.
         * Both getOrderDetail and observeOrderDetail post to it with a body holding just the order
         * id.
         */
        @POST("/dzcx_ck/m/v1/order/detail")
        Observable<BaseRespose<OrderDetailRequestBean>> orderDetail(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/rewardAndroid")
        Observable<RewardAndroidResultBean> rewardAndroid(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/orderGrade")
        Observable<OrderGradeResultBean> orderGrade(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/getAllEvaluateLable")
        Observable<GradeResultBean> evaluateLabels(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/orderNoFinish")
        Observable<OrderNoFinishResultBean> orderNoFinish(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/getOrderStatus")
        Observable<GetOrderStatusResultBean> orderStatus(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/cancel")
        Observable<BaseRespose> cancel(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/orderCancelCount")
        Observable<OrderCancelCountResultBean> orderCancelCount(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/repeat")
        Observable<BaseRespose> repeatOrderRequest(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/complaint")
        Observable<BaseRespose> complaint(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/orderslist")
        Observable<OrderListResultBean> orderList(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/getOrdersListForInvoice")
        Observable<OrderListForInvoiceResultBean> invoiceOrders(@Body RequestBody body);

        @POST("dzcx_ck/m/order/orderPayAndroid")
        Observable<OrderPayResultBean> payAndroid(@Body RequestBody body);

        @POST("dzcx_ck/m/v1/order/newOrder")
        Observable<NewOrderResultBean> newOrderRequest(@Body RequestBody body);

        @POST("dzcx_ck/m/order/getTotalPrice")
        Observable<GetTotalPriceResultBean> totalPrice(@Body RequestBody body);

        @POST("dzcx_ck/m/rz/order/getDayrentOrderDetail")
        Observable<GetDayrentOrderDetailResultBean> dayrentOrderDetail(@Body RequestBody body);

        @POST("/dzcx_ck/m/rz/order/getTotalPrice")
        Observable<TotalPriceResultBean> rentTotalPrice(@Body RequestBody body);

        @POST("dzcx_ck/m/rz/getRentCancelFee")
        Observable<RentCancelFeeResultBean> rentCancelFee(@Body RequestBody body);

        @POST("dzcx_ck//m/rz/order/getExceptedPrice")
        Observable<GetExceptedPriceResultBean> exceptedPrice(@Body RequestBody body);

        @POST("dzcx_ck/m/order/cancelReason")
        Observable<BaseRespose> cancelReason(@Body RequestBody body);

        @POST("dzcx_ck/m/order/getAllOrdersListForInvoice")
        Observable<OrderListForInvoiceResultBean> allInvoiceOrders(@Body RequestBody body);

        @POST("dzcx_ck/m/order/customerCheckRoute")
        Observable<BaseRespose> customerCheckRoute(@Body RequestBody body);

        @POST("/dzcx_ck/m/order/getCustomerCheckRoute")
        Observable<CoustomCheckRouteResultBean> customerCheckRouteResult(@Body RequestBody body);

    }

    /**
     * Built once in the constructor and shared by every request method of this instance; each call
     * creates a fresh request through this one proxy.
     */
    private OrderService service;

    public OrderApi() {
        // createService is given only the interface, whereas MovingOrderApi passes its own base
        // address to getService; the paths in OrderService therefore resolve against whatever base
        // createService supplies.
        service = ApiServiceCreator.createService(OrderService.class);
    }

    /**
     * 获取订单金额数据
     *
     * @param orderId
     * @param subscriberHelper
     */
    public void getTotalPrice(String orderId, ApiSubscriber<GetTotalPriceResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        // Posts to the general order price endpoint; getRentTotalPrice sends the same orderId-only
        // body to the day-rent price path instead.
        service
                .totalPrice(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 创建订单请求
     *
     * @param newOrderRequestBody 创建订单Api
     * @param subscriberHelper    订阅者
     */
    public void createOrder(NewOrderRequestBody newOrderRequestBody, ApiSubscriber<NewOrderResultBean> subscriberHelper) {
        // The caller's request object is wrapped as it is; no phone or other field is added here,
        // unlike the methods that build their own JSONObject.
        service
                .newOrderRequest(new BaseRequestBody<>(newOrderRequestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 支付订单
     *
     * @param requesBody       支付接口实体 {@link OrderPayRequesBody}
     * @param subscriberHelper 回调
     */
    public void payOrder(OrderPayRequesBody requesBody, ApiSubscriber<OrderPayResultBean> subscriberHelper) {
        // Like createOrder, the payment request object is passed through unchanged, so every field
        // the server needs must already be set by the caller.
        service
                .payAndroid(new BaseRequestBody<>(requesBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 获取订单列表（开发票用的）
     *
     * @param pagenum
     * @param subscriberHelper
     */
    public void getInvoiceOrders(int pagenum, int pagesum, int isInvoice, ApiSubscriber<OrderListForInvoiceResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("phone", UserManager.getInstance().getPhone());
        params.put("pageNum", String.valueOf(pagenum));
        // A non-positive page size falls back to 5: pagesum 0 or -3 sends 5, pagesum 20 sends 20.
        // Here pageSum stays an int while pageNum above is turned into a String.
        params.put("pageSum", pagesum <= 0 ? 5 : pagesum);
        // isInvoice is passed through unchanged, letting the caller choose which subset of orders
        // to list.
        params.put("isInvoice", isInvoice);
        service
                .invoiceOrders(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 获取订单列表（开发票用的）(全部城市)

     * @param subscriberHelper
     */
    public void getAllInvoiceOrders( ApiSubscriber<OrderListForInvoiceResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("phone", UserManager.getInstance().getPhone());
        // The flag is fixed at 0 and no paging fields are sent. This request therefore differs
        // from getInvoiceOrders only by endpoint, the fixed flag and the missing page values.
        params.put("isInvoice", 0);
        service
                .allInvoiceOrders(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }



    /**
     * 获取订单列表
     * <p>
     * status 为 0 时不传状态
     *
     * @param pagenum
     * @param subscriberHelper
     */
    public void getOrderList(int pagenum, int type, int status, ApiSubscriber<OrderListResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("phone", UserManager.getInstance().getPhone());
        params.put("pageNum", String.valueOf(pagenum));
        // The page size is fixed at 10 and, like pageNum, stored as a String, while type and
        // status are stored as ints.
        params.put("pageSum", String.valueOf(10));
        params.put("type", type);
        // A status of 0 leaves the key out entirely rather than sending 0. For status 3 the body
        // gets status 3; for status 0 it has no status key at all.
        if (status != 0) {
            params.put("status", status);
        }
        // cityId is always sent as 0, whatever the caller passes.
        params.put("cityId", 0);
        service
                .orderList(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 投诉订单
     *
     * @param orderId
     * @param content
     * @param image
     * @param subscriberHelper 回调
     */
    public void complainOrder(String orderId, String content, String image, ApiSubscriber<BaseRespose> subscriberHelper) {
        JSONObject params = new JSONObject();
        // Here the phone goes under complaintPhone rather than phone. The text and image values
        // are sent under complaintDescription and complaintImage exactly as given.
        params.put("complaintPhone", UserManager.getInstance().getPhone());
        params.put("orderId", orderId);
        params.put("complaintDescription", content);
        params.put("complaintImage", image);
        service
                .complaint(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * @param orderId  订单号
     * @param grade    评分
     * @param describe：描述
     * @param action   回调
     */
    public void gradeOrder(String orderId, int grade, String describe, ApiSubscriber<OrderGradeResultBean> action) {
        JSONObject json = new JSONObject();
        // The grade int and describe text are sent as passed; no range or emptiness check happens
        // before posting.
        json.put("phone", UserManager.getInstance().getPhone());
        json.put("orderId", orderId);
        json.put("grade", grade);
        json.put("describe", describe);
        service
                .orderGrade(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(action);
    }

    /**
     * 获得评论标签
     *
     * @param action 回调
     */
    public void getEvaluateLabels(ApiSubscriber<GradeResultBean> action) {
        // No payload object is supplied, because BaseRequestBody is built with its no-argument
        // constructor; the labels request carries no order id or phone.
        service
                .evaluateLabels(new BaseRequestBody<>().toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(action);
    }

    // ====================================================================
    // 获取订单详情接口
    // ====================================================================
    public void getOrderDetail(String orderID, ApiSubscriber<BaseRespose<OrderDetailRequestBean>> action) {
        JSONObject json = new JSONObject();
        // This variant subscribes at once; use observeOrderDetail when the Observable itself is
        // needed for chaining.
        json.put("orderId", orderID);
        service
                .orderDetail(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(action);
    }

    /**
     * Builds the same request as getOrderDetail with the same two transformers, but returns the
     * Observable instead of subscribing. The caller must subscribe to it to receive the result or
     * error.
     */
    public Observable<BaseRespose<OrderDetailRequestBean>> observeOrderDetail(String orderID) {
        JSONObject json = new JSONObject();
        json.put("orderId", orderID);
        return service
                .orderDetail(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    /**
     * 足额打赏
     *
     * @param orderId      订单id
     * @param price:       价格
     * @param payType：类型{@link PayType}
     */
    public void rewardOrder(String orderId, double price, PayType payType, ApiSubscriber<RewardAndroidResultBean> action) {
        JSONObject paramsData = new JSONObject();
        paramsData.put("orderId", orderId);
        // payType is dereferenced here, so it must not be null; its value() is sent under type
        // alongside the per-channel amounts.
        paramsData.put("type", payType.value());


        // All four amount fields are zeroed first so the body always carries every field. The
        // switch below then overwrites just the one that matches payType.
        paramsData.put("aliPay", 0);
        paramsData.put("wechatAppPay", 0);
        paramsData.put("accountPay", 0);
        paramsData.put("virtualCurrenvyPay", 0);


        // Example: WECHATPAY with price 12.5 yields wechatAppPay 12.5, and aliPay, accountPay and
        // virtualCurrenvyPay stay 0. A PayType not named in these cases reaches default and leaves
        // all four at 0, while type still carries its value.
        switch (payType) {
            case ALIPAY:
                paramsData.put("aliPay", price);
                break;
            case WECHATPAY:
                paramsData.put("wechatAppPay", price);
                break;
            case REMAIN:
                paramsData.put("accountPay", price);
                break;
            case VIRTUALCOIN:
                paramsData.put("virtualCurrenvyPay", price);
                break;
            default:
        }

        service
                .rewardAndroid(new BaseRequestBody<>(paramsData).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(action);
    }

    // ====================================================================
    // 订单获取相关
    // ====================================================================

    /**
     * 获得未完成订单
     *
     * @param action
     */
    public void getUnfinishedOrder(ApiSubscriber<OrderNoFinishResultBean> action) {
        JSONObject params = new JSONObject();
        // The phone is sent under customerPhone here, a different key from the phone used by the
        // list and cancel requests.
        params.put("customerPhone", UserManager.getInstance().getPhone());
        service
                .orderNoFinish(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(action);
    }

    /**
     * 获得订单状态
     *
     * @param orderId          订单号
     * @param subscriberHelper 回调
     */
    public void getOrderStatus(String orderId, ApiSubscriber<GetOrderStatusResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        service
                .orderStatus(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 取消多个订单
     *
     * @param orderIds
     * @param type
     * @param reason
     * @param oderType
     * @param subscriberHelper
     */
    public void cancelOrders(List<String> orderIds, int type, String reason, int oderType, ApiSubscriber subscriberHelper) {
        JSONObject params = new JSONObject();
        // The whole list goes in one request, so every listed id is cancelled with the same type,
        // description and serviceOrderType.
        params.put("orderIds", orderIds);
        params.put("phone", UserManager.getInstance().getPhone());
        params.put("type", type);
        params.put("description", reason);
        // sourceType is fixed at 0 in both cancel methods.
        params.put("sourceType", 0);
        // Only this multi-order variant sends serviceOrderType; cancelOrder leaves the key out.
        params.put("serviceOrderType", oderType);
        service
                .cancel(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * @param orderId
     * @param type
     * @param reason
     * @param subscriberHelper
     */
    public void cancelOrder(String orderId, int type, String reason, ApiSubscriber subscriberHelper) {
        // A null id is reported straight to onError on the calling thread, without the
        // transformers, and no request is made. An empty string is not caught here and is posted
        // as is.
        if (orderId == null) {
            subscriberHelper.onError(new Throwable("订单号不能为空"));
            return;
        }
        // The single id goes in a one-element list so the body has the same orderIds shape that
        // cancelOrders sends.
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        JSONObject params = new JSONObject();
        params.put("orderIds", orderIds);
        params.put("phone", UserManager.getInstance().getPhone());
        params.put("type", type);
        params.put("description", reason);
        params.put("sourceType", 0);
        service
                .cancel(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 获得取消次数和返点
     *
     * @param subscriberHelper 返回的数据
     */
    public void getCancelCount(ApiSubscriber<OrderCancelCountResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        // Only the phone from UserManager is sent; the endpoint returns the cancel count and
        // rebate data for that number.
        params.put("phone", UserManager.getInstance().getPhone());
        service
                .orderCancelCount(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 重复下单
     *
     * @param orderId
     * @param subscriberHelper
     */
    public void repeatOrder(String orderId, ApiSubscriber subscriberHelper) {
        JSONObject params = new JSONObject();
        // The order id is sent under the key id, not orderId as in the other order requests.
        params.put("id", orderId);
        service
                .repeatOrderRequest(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 获取租车的订单详情
     *
     * @param orderId
     * @param subscriberHelper
     */
    public void getDayrentOrderDetail(String orderId, ApiSubscriber<GetDayrentOrderDetailResultBean> subscriberHelper) {
        // This day-rent lookup, like getRentTotalPrice, getRentCancelFee and getExceptedPrice
        // below, sends a body with only orderId; they differ solely in the path they post to.
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        service
                .dayrentOrderDetail(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * @param orderId
     * @param subscriberHelper
     */
    public void getRentTotalPrice(String orderId, ApiSubscriber<TotalPriceResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        service
                .rentTotalPrice(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 得到取消费用
     *
     * @param orderId
     * @param subscriberHelper
     */
    public void getRentCancelFee(String orderId, ApiSubscriber<RentCancelFeeResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        service
                .rentCancelFee(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 预估费用
     *
     * @param orderId
     * @param subscriberHelper
     */
    public void getExceptedPrice(String orderId, ApiSubscriber<GetExceptedPriceResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        service
                .exceptedPrice(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * 提交取消原因
     *
     * @param orderid
     * @param reason
     * @param subscriberHelper
     */
    public void submitCancelReason(String orderid, String reason, ApiSubscriber<BaseRespose> subscriberHelper) {
        JSONObject params = new JSONObject();
        // The reason is sent under description, the same key the cancel methods use for their
        // reason text.
        params.put("orderId", orderid);
        params.put("description", reason);
        service
                .cancelReason(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 回传线路
     *
     * @param orderId
     * @param strategyBean
     * @param id
     * @param subscriberHelper
     */
    public void submitCheckRoute(String orderId, RouteStrategy strategyBean, int id, List<NaviLatLng> data, ApiSubscriber<BaseRespose> subscriberHelper) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        // The caller's list of points is put under routeList as given; an empty list is sent as an
        // empty list.
        params.put("routeList", data);
        // strategyBean is read four times for the route preference flags, so it must not be null.
        // The route id follows under routeID.
        params.put("mCost", strategyBean.isCost());
        params.put("mCongestion", strategyBean.isCongestion());
        params.put("mAvoidhightspeed", strategyBean.isAvoidhightspeed());
        params.put("mHightspeed", strategyBean.isHightspeed());
        params.put("routeID", id);

        service
                .customerCheckRoute(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


    /**
     * 获取回传的线路
     *
     * @param orderId
     * @param subscriberHelper
     */
    public void getCustomerCheckRoute(String orderId, ApiSubscriber<CoustomCheckRouteResultBean> subscriberHelper) {
        JSONObject params = new JSONObject();
        // Only the order id is sent, to a different endpoint from the one submitCheckRoute posts
        // to; the result arrives as CoustomCheckRouteResultBean.
        params.put("orderId", orderId);

        service
                .customerCheckRouteResult(new BaseRequestBody<>(params).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }


}
