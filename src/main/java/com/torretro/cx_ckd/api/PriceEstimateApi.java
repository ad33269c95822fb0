/*
 * Requests price estimates. getPrice wraps the caller's GetPriceRequestBody in BaseRequestBody and
 * posts it through PriceEstimateService. It subscribes the caller's ApiSubscriber after
 * ioMainTransformer and handleResponseTransformer; the response is a BaseRespose holding a list of
 * PriceDataBean.
 */
package com.torretro.cx_ckd.api;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.PriceDataBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.GetPriceRequestBody;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import java.util.List;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class PriceEstimateApi extends BaseApi {

    /**
     * Created when the PriceEstimateApi is constructed and used by getPrice.
     */
    private PriceEstimateService service = ApiServiceCreator.createService(PriceEstimateService.class);

    public void getPrice(GetPriceRequestBody requestBody, ApiSubscriber<BaseRespose<List<PriceDataBean>>> subscribeAction){
        // The request object is sent as given; no field is added or checked here.
        service.getPrice(new BaseRequestBody<>(requestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }



    public interface PriceEstimateService {

        /**
         * 获取实时计费
         */
        @POST("dzcx_ck/m/estimatePrice/getPrice")
        Observable<BaseRespose<List<PriceDataBean>>> getPrice(@Body RequestBody requestBody);

    }


}
