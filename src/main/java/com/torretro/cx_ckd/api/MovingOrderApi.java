/*
 * Sends a new moving order to a remote service and hands the parsed MovingNewOrderBean to the
 * caller's ApiSubscriber. The constructor builds the Retrofit service once, with its own fixed
 * base address. createMovingOrder then wraps the request, posts it, composes the two
 * RxTransformers steps and subscribes.
 */
package com.torretro.cx_ckd.api;

import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.MovingNewOrderRequestBody;
import com.torretro.cx_ckd.model.vo.result.MovingNewOrderBean;

import com.galvalor.core.component.rx.RxTransformers;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class MovingOrderApi {


    private MovingOrderService service;

    public void createMovingOrder(MovingNewOrderRequestBody requestBody,
                                  ApiSubscriber<MovingNewOrderBean> apiSubscriber) {
        // Unlike the calls in NoticeApi and OrderApi, this wrapper has removeChannel and
        // removeImei applied before toRequestBody, so its posted body is built differently from
        // theirs.
        service
                .newOrder(new BaseRequestBody<>(requestBody)
                        .removeChannel()
                        .removeImei()
                        .toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(apiSubscriber);
    }

    public MovingOrderApi() {
        service = ApiServiceCreator.getService(MovingOrderService.class, "https://moving.example:12015/dzwl_hz/m/");
    }

    public interface MovingOrderService {

        @POST("moving/newOrder")
        Observable<MovingNewOrderBean> newOrder(@Body RequestBody body);
    }
}
