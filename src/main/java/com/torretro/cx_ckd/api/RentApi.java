package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.item.DailyRentalItemBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.DayRentGetPriceRequesBody;
import com.torretro.cx_ckd.model.vo.requestbody.NewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.OrderPayRequesBody;
import com.torretro.cx_ckd.model.vo.result.GetPriceDayRentBean;
import com.torretro.cx_ckd.model.vo.result.NewOrderResultBean;
import com.torretro.cx_ckd.model.vo.result.OrderPayResultBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.n;

import rx.b_2;

public class RentApi extends BaseApi {

    /**
     * Response wrapping differs per endpoint. getRentPackageType and rzOrderPay wrap their bean in
     * BaseRespose, while getPrice and getRZOrderPayInfo return their bean directly.
     */
    public interface RentService{
        @n(a = "/dzcx_ck/m/rz/getRentPackageType")
        b_2<BaseRespose<List<DailyRentalItemBean>>> getRentPackageType(@a_2 RequestBody body);

        @n(a = "/dzcx_ck/m/rz/getPrice")
        b_2<GetPriceDayRentBean> getPrice(@a_2 RequestBody body);

        @n(a = "dzcx_ck/m/rz/order/getRZOrderPayInfo")
        b_2<NewOrderResultBean> getRzOrderPayInfoRequest(@a_2 RequestBody body);
        
        @n(a = "/dzcx_ck/m/rz/order/rzOrderPay")
        b_2<BaseRespose<OrderPayResultBean>> rzOrderPay(@a_2 RequestBody body);
    }

    private RentService service;

    public RentApi() {
        service = ApiServiceCreator.createService(RentService.class);
    }

    /**
     * cityId is put as an int, so it is serialized as a JSON number, e.g. {"cityId":21}.
     */
    public void getRentPackageTypes(int cityId, ApiSubscriber<BaseRespose<List<DailyRentalItemBean>>> subscribeAction){
        JSONObject json = new JSONObject();
        json.put("cityId", cityId);

        service.getRentPackageType(new BaseRequestBody(json).toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(subscribeAction);
    }

    /**
     * The whole request object becomes the body. No field is added or checked here.
     */
    public void getDayRentPrice(DayRentGetPriceRequesBody dayRentGetPriceRequesBody , ApiSubscriber<GetPriceDayRentBean> subscribeAction){
        service.getPrice(new BaseRequestBody<>(dayRentGetPriceRequesBody).toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(subscribeAction);

    }

    /**
     * The caller's NewOrderRequestBody is sent as given, with no field added or checked here.
     */
    public void getRzOrderPayInfo(NewOrderRequestBody requestBody,ApiSubscriber<NewOrderResultBean> subscriberHelper) {
        b_2<NewOrderResultBean> o = service.getRzOrderPayInfoRequest(new BaseRequestBody<>(requestBody).toRequestBody());
        o.a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(subscriberHelper);
    }

    /**
     * build() is called once here, so changes made to the builder after this call do not reach the
     * request.
     */
    public void payRzOrder(    OrderPayRequesBody.RzBuilder requesBody,ApiSubscriber<BaseRespose<OrderPayResultBean>> subscriberHelper) {
        b_2<BaseRespose<OrderPayResultBean>> o = service.rzOrderPay(new BaseRequestBody<>(requesBody.build()).toRequestBody());
        o.a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(subscriberHelper);
    }
}
