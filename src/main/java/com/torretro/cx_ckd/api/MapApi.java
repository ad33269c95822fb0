/*
 * Sends map queries to the server: coordinate-to-POI lookup, keyword search, route parameters for
 * price estimates, nearby places and recommended pickup points. Coordinates arrive as AMap
 * LatLonPoint objects, except in getDirection, which takes the app's own LatLonPoint type from
 * model.vo.item. Each method fills a JSONObject or request-body object, wraps it in
 * BaseRequestBody and posts it through MapService. It then applies ioMainTransformer and
 * handleResponseTransformer and subscribes the caller's ApiSubscriber. searchKeywords is a preset
 * first-page call of searchKeywordsPaged.
 */
package com.torretro.cx_ckd.api;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.requestbody.GetDirectionRequestBody;
import com.torretro.cx_ckd.model.vo.result.AboardPointResultBean;
import com.torretro.cx_ckd.model.vo.result.GetDirectionBean;
import com.torretro.cx_ckd.model.vo.result.MapKeywordSearchResultBean;
import com.torretro.cx_ckd.model.vo.result.MapPoiResultBean;
import com.torretro.cx_ckd.model.vo.result.NearAddressResulBean;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;

import okhttp3.RequestBody;

import com.galvalor.core.component.rx.RxTransformers;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public class MapApi extends BaseApi {

    /**
     * Created when the MapApi is constructed and shared by every method below.
     */
    private MapService service = ApiServiceCreator.createService(MapService.class);




    /**
     * 根据地理坐标获取Poi
     */
    public void getPoi(LatLonPoint latLng, ApiSubscriber<MapPoiResultBean> subscribeAction){
        JSONObject json = new JSONObject();
        // Latitude and longitude go in as separate numeric fields, whereas getRecommendCheckPoint
        // packs both into one string.
        json.put("latitude", latLng.getLatitude());
        json.put("longitude", latLng.getLongitude());

        service.getPoi(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * 搜索关键字
     */
    public void searchKeywords(String keywords, String city, int cityId, ApiSubscriber<MapKeywordSearchResultBean> subscribeAction){
        // Fixes children to 1, offset to 20 and page to 1, so this call equals
        // searchKeywordsPaged(keywords, city, cityId, 1, 20, 1, subscriber).
        searchKeywordsPaged(keywords,city,cityId,1, 20, 1,subscribeAction);
    }


    /**
     * Parameters are copied into the JSON unchanged, with no checks on page or offset.
     */
    public void searchKeywordsPaged(String keywords, String city, int cityId,  int children, int offset, int page , ApiSubscriber<MapKeywordSearchResultBean> subscribeAction){
        JSONObject json = new JSONObject();
        json.put("city", city);
        json.put("keywords", keywords);
        json.put("children", children);
        json.put("offset", offset);
        json.put("page", page);

        // cityId is sent only when it is positive, and then as a string: 310 becomes "310". A
        // cityId of 0 or below leaves the key out, so the body carries the city name without a
        // cityId.
        if (cityId>0) {
            json.put("cityId", ""+cityId);
        }

        // Logs, under the tag "parameter", the toString of a RequestBody built separately from the
        // one sent on the next line.
        Log.d("parameter",new BaseRequestBody(json).toRequestBody().toString());
        service.searchKeywords(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }


    public void getDirection(com.torretro.cx_ckd.model.vo.item.LatLonPoint origin, com.torretro.cx_ckd.model.vo.item.LatLonPoint destination, int type,
                             ApiSubscriber<GetDirectionBean> subscribeAction){
        // The body holds origin, destination and type, with type passed through unchanged.
        GetDirectionRequestBody getDirectionRequestBody = new GetDirectionRequestBody(origin,destination,type);

        service.getDirection(new BaseRequestBody<>(getDirectionRequestBody).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    /**
     * 根据地理坐标获取take参考地点
     */
    public void getNearByPoi(LatLonPoint latLng, ApiSubscriber<NearAddressResulBean > subscribeAction){
        JSONObject json = new JSONObject();
        // Same coordinate layout as getPoi, but sent to the nearby-place endpoint.
        json.put("latitude", latLng.getLatitude());
        json.put("longitude", latLng.getLongitude());

        service.getNearByPoi(new BaseRequestBody<>(json).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscribeAction);
    }

    public void getRecommendCheckPoint(LatLonPoint latLng, ApiSubscriber<AboardPointResultBean> subscriberHelper){
            JSONObject param = new JSONObject();
            // Longitude comes first: a longitude of 116.4 and a latitude of 39.9 give "116.4,39.9"
            // under centerPointXY.
            param.put("centerPointXY", latLng.getLongitude()+","+latLng.getLatitude());
        service.recommendCheckPoint(new BaseRequestBody<>(param).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer())
                .subscribe(subscriberHelper);
    }

    /**
     * Retrofit interface for the map endpoints. None of the paths has a leading slash, so each is
     * appended to the base URL's path. recommendCheckPoint sits under m/order rather than nm/map.
     */
    public interface MapService {
        /**
         * 坐标换地址
         */
        @POST("dzcx_ck/nm/map/getPoi")
        Observable<MapPoiResultBean> getPoi(@Body RequestBody requestBody);

        /**
         * 地址搜素
         */
        @POST("dzcx_ck/nm/map/getSearch")
        Observable<MapKeywordSearchResultBean> searchKeywords(@Body RequestBody requestBody);


        /**
         * 获取预估价参数
         */
        @POST("dzcx_ck/nm/map/getDirection")
        Observable<GetDirectionBean> getDirection(@Body RequestBody requestBody);

        /**
         * 根据地理坐标获取take参考地点
         */
        @POST("dzcx_ck/nm/map/getNearByPoi")
        Observable<NearAddressResulBean> getNearByPoi(@Body RequestBody requestBody);


        /**
         * 获取推荐上车点
         */
        @POST("dzcx_ck/m/order/recommendCheckPoint")
        Observable<AboardPointResultBean> recommendCheckPoint(@Body RequestBody requestBody);
    }
}
