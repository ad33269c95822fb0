package com.torretro.cx_ckd.api;

import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.result.MovingNewOrderBean;

import com.galvalor.core.component.rx.RxTransformers;

import okhttp3.RequestBody;

import retrofit2.b.a_2;
import retrofit2.b.n;

import rx.b_2;

public class MovingOrderApi {


    private MovingOrderService service;

    public void createMovingOrder(MovingNewOrderRequestBody requestBody,
                                  ApiSubscriber<MovingNewOrderBean> apiSubscriber) {
        service
                .newOrder(new BaseRequestBody<>(requestBody)
                        .removeChannel()
                        .removeImei()
                        .toRequestBody())
                .a(RxTransformers.ioMainTransformer())
                .a(RxTransformers.handleResponseTransformer())
                .b(apiSubscriber);
    }

    public MovingOrderApi() {
        service = ApiServiceCreator.createService(MovingOrderService.class, "http://moving.example:12015/dzwl_hz/m/");
    }

    public interface MovingOrderService {

        @n(a = "moving/newOrder")
        b_2<MovingNewOrderBean> newOrder(@a_2 RequestBody body);
    }
}
