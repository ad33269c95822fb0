/*
 * Wraps the system endpoints: customer image, city lists, ads, system data, car type info and
 * images. Every request is a JSON body wrapped by BaseRequestBody and passed through
 * ioMainTransformer and then handleResponseTransformer. Void methods subscribe the caller's
 * subscriber at once. Methods that return an Observable leave subscription to the caller, and
 * Retrofit's Rx calls send nothing until subscribed. Phone numbers and the city id are read from
 * the UserManager and CityManager singletons.
 */
package com.torretro.cx_ckd.api;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.data.AdBean;
import com.torretro.cx_ckd.model.vo.item.CarTypeInfoBean;
import com.torretro.cx_ckd.model.vo.oldBean.AllCityBean;
import com.torretro.cx_ckd.model.vo.oldBean.BaseData;
import com.torretro.cx_ckd.model.vo.oldBean.CityBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.GetCustomerImageResultBean;
import com.torretro.cx_ckd.model.vo.result.GetImgsResultBean;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

public class SysApi extends BaseApi {

    /**
     * Filter for the city list. Its value is sent as serviceOpen, except for ALL: its -1 is never
     * sent, and the filter is left out instead.
     */
    public enum CityServiceOpenType {
        NO_OPEN(0),
        OPEN(1),
        ALL(-1),;
        /**
         * Package-private, so getCitysByServiceOpen reads it directly.
         */
        int value;

        CityServiceOpenType(int value) {
            this.value = value;
        }
    }

    private SysService mService = ApiServiceCreator.createService(SysService.class);

    /**
     * Sends only the logged-in user's phone.
     */
    public void getCustomerImage(ApiSubscriber<GetCustomerImageResultBean> subscribeAction) {
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());
        mService.getCustomerImage(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public void getCitys(int serviceOpen, ApiSubscriber<CityBean> subscribeAction) {
        JSONObject json = new JSONObject();
        // Only 0 and 1 become a filter. Any other number, such as -1, sends an empty JSON object,
        // the same request getCitysByServiceOpen makes for ALL.
        if (serviceOpen == 0
                || serviceOpen == 1) {
            json.put("serviceOpen", serviceOpen);
        }
        mService.getCitys(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public Observable<CityBean> getCitysByServiceOpen(CityServiceOpenType serviceOpen) {
        JSONObject json = new JSONObject();
        if (serviceOpen != null
                && serviceOpen != CityServiceOpenType.ALL) {
            json.put("serviceOpen", serviceOpen.value);
        }
        // Three cases: OPEN sends {"serviceOpen":1}, ALL sends an empty object, and null passes
        // null to BaseRequestBody instead of the empty object.
        return mService.getCitys(new BaseRequestBody<>(serviceOpen == null ? null : json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    public Observable<AllCityBean> getAllCitys() {
        JSONObject json = new JSONObject();
        // Same endpoint as getCitys with no filter, but the response is read as AllCityBean.
        return mService.getAllCitys2(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    public Observable<AdBean> getAd() {
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());
        return mService.getAd2(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    public Observable<BaseData> getSysData() {
        JSONObject json = new JSONObject();
        json.put("phone", UserManager.getInstance().getPhone());
        return mService.getSysData(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer());
    }

    public void getCarTypeInfo(String cityId, ApiSubscriber<BaseRespose<List<CarTypeInfoBean>>> subscribeAction) {
        JSONObject json = new JSONObject();
        // The city id sent is the one CityManager holds as the city in use.
        json.put("cityId", CityManager.getInstance().getUse_cityId());
        mService.getCarTypeInfo(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public void getImgs(ApiSubscriber<GetImgsResultBean> subscriberHelper) {
        // Built with the no-argument BaseRequestBody, so no JSON object is passed in.
        mService.getImgs(new BaseRequestBody<>().toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * Methods declared for ApiServiceCreator. Each posts the body to its annotated path and
     * returns the response as an Observable.
     */
    public interface SysService {
        @retrofit2.http.POST("/dzcx_ck/nm/v1/sys/getCustomerImage")
        Observable<GetCustomerImageResultBean> getCustomerImage(@retrofit2.http.Body RequestBody body);

        /**
         * This and getAllCitys2 share one path and differ only in the response type the body is
         * parsed into.
         */
        @retrofit2.http.POST("/dzcx_ck/nm/sys/getCitys")
        Observable<CityBean> getCitys(@retrofit2.http.Body RequestBody body);

        @retrofit2.http.POST("/dzcx_ck/nm/sys/getCitys")
        Observable<AllCityBean> getAllCitys2(@retrofit2.http.Body RequestBody body);

        @retrofit2.http.POST("/dzcx_ck/nm/sys/getAd")
        Observable<AdBean> getAd2(@retrofit2.http.Body RequestBody body);

        @retrofit2.http.POST("/dzcx_ck/nm/sys/data")
        Observable<BaseData> getSysData(@retrofit2.http.Body RequestBody body);


        /**
         * Returns the car types as a list inside the generic BaseRespose wrapper, while the other
         * calls use their own result beans.
         */
        @retrofit2.http.POST("/dzcx_ck/nm/sys/getCarTypeInfo")
        Observable<BaseRespose<List<CarTypeInfoBean>>> getCarTypeInfo(@retrofit2.http.Body RequestBody body);

        /**
         * 获取图片
         */
        @retrofit2.http.POST("/dzcx_ck/nm/sys/getImgs")
        Observable<GetImgsResultBean> getImgs(@retrofit2.http.Body RequestBody requestBody);

    }
}
