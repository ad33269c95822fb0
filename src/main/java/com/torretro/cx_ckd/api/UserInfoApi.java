/*
 * Wraps the user-profile endpoints. A nested Retrofit interface declares POST calls for querying
 * info and for updating the head picture, profile, home address, office address and preference.
 * Each public method fills a fastjson JSONObject and wraps it in BaseRequestBody. Four of the
 * update methods copy a field only when it is non-empty, or an id only when it is positive, so a
 * request carries just the values that are set. The address methods stop early when the bean has
 * no CollectAddress. The service proxy held in a field is the only state the methods share.
 */
package com.torretro.cx_ckd.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.UserBean;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.model.vo.result.UserInfoResultBean;

import rx.Observable;

public class UserInfoApi extends BaseApi {

    /**
     * Single Retrofit proxy created by ApiServiceCreator and used by every method in this class.
     */
    private UserInfoService userApi = ApiServiceCreator.createService(UserInfoService.class);

    public interface UserInfoService{
        /**
         * The only endpoint here that returns a typed UserInfoResultBean; the update endpoints all
         * return BaseRespose.
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/queryInfo")
        Observable<UserInfoResultBean> queryUserInfo(@retrofit2.http.Body okhttp3.RequestBody requestBody);


        /**
         * 上传用户头像
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/updateheadPic")
        Observable<BaseRespose> updateHeadPic(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        /**
         * 更新用户信息
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/updateInfo")
        Observable<BaseRespose> updateUserInfo(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        /**
         * 更新家
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/updateHomeAddress")
        Observable<BaseRespose> updateHomeAddress(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        /**
         * 更新公司
         */
        @retrofit2.http.POST("dzcx_ck/m/userinfo/updateOfficeAddress")
        Observable<BaseRespose> updateOfficeAddress(@retrofit2.http.Body okhttp3.RequestBody requestBody);

        /**
         * 更新喜好
         */
        @retrofit2.http.POST("dzcx_ck//m/userinfo/updatePreferenceId")
        Observable<BaseRespose> updatePreferenceId(@retrofit2.http.Body okhttp3.RequestBody requestBody);
    }

    /**
     * Posts the phone to the queryInfo endpoint, not to one of the update endpoints. It subscribes
     * through the inherited subscribeWithSchedulers helper instead of the compose chain the other
     * methods use, and it takes a raw, untyped ApiSubscriber.
     */
    public void updatePhone(String phone, ApiSubscriber subscribeAction){
        JSONObject paramJson = new JSONObject();
        paramJson.put("phone", phone);
        Observable<UserInfoResultBean> observable = userApi.queryUserInfo( new BaseRequestBody<JSONObject>(paramJson).toRequestBody());
        subscribeWithSchedulers(observable, subscribeAction);
    }

    /**
     * 上传用户头像
     */
    public void updateHeadPic(String phone, String picUrl,ApiSubscriber<BaseRespose> subscribeAction){
        // Phone and picture URL are put without any emptiness check, unlike the other update
        // methods, so whatever the caller passes goes into the body.
        JSONObject paramJson = new JSONObject();
        paramJson.put("phone", phone);
        paramJson.put("headPic", picUrl);
        userApi.updateHeadPic(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
    }

    /**
     * 更新个人资料
     */
    public void updateUserInfo(UserBean userBean, ApiSubscriber<BaseRespose> subscribeAction){
        // Each field is added only when non-empty, so a value the user cleared is left out of the
        // request rather than sent as an empty string.
        JSONObject paramJson = new JSONObject();
        if(!TextUtils.isEmpty(userBean.getPhone())){
            paramJson.put("phone", userBean.getPhone());
        }
        if(!TextUtils.isEmpty(userBean.getName())){
            paramJson.put("name", userBean.getName());
        }
        if(!TextUtils.isEmpty(userBean.getNickName())){
            paramJson.put("nickName", userBean.getNickName());
        }
        // City name and id travel together: both are sent only when the name is non-empty and the
        // id is positive. For example, a city name with cityId 0 sends neither key.
        if(!TextUtils.isEmpty(userBean.getCity()) && userBean.getCityId() > 0){
            paramJson.put("city", userBean.getCity());
            paramJson.put("cityId", userBean.getCityId());
        }
        if(!TextUtils.isEmpty(userBean.getIndustryLabel())){
            // The industry label string is sent under the key industryId.
            paramJson.put("industryId", userBean.getIndustryLabel());
        }
        userApi.updateUserInfo(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
    }

    /**
     * 更新家庭地址
     */
    public void updateHomeAddress(UserBean userBean, ApiSubscriber<BaseRespose> subscribeAction){
        JSONObject paramJson = new JSONObject();
        if(!TextUtils.isEmpty(userBean.getPhone())){
            paramJson.put("phone", userBean.getPhone());
        }
        // A null CollectAddress hits the else branch and returns before any request. The phone
        // already put above is discarded, and the subscriber is never subscribed, so it gets no
        // callback.
        if(userBean.getCollectAddress() != null){
            UserBean.CollectAddress collectAddress = userBean.getCollectAddress();
            if(!TextUtils.isEmpty(collectAddress.getHomeName())){
                paramJson.put("homeName", collectAddress.getHomeName());
            }
            if(!TextUtils.isEmpty(collectAddress.getHomeAdName())){
                paramJson.put("homeAdName", collectAddress.getHomeAdName());
            }
            if(!TextUtils.isEmpty(collectAddress.getHomeCityName())){
                paramJson.put("homeCityName", collectAddress.getHomeCityName());
            }
            if(!TextUtils.isEmpty(collectAddress.getHomeAddress())){
                paramJson.put("homeAddress",  collectAddress.getHomeAddress());
            }
            if(!TextUtils.isEmpty(collectAddress.getHomeAddressGpsLat())){
                paramJson.put("homeAddressGpsLat", collectAddress.getHomeAddressGpsLat());
            }
            if(!TextUtils.isEmpty(collectAddress.getHomeAddressGpsLon())){
                paramJson.put("homeAddressGpsLon",  collectAddress.getHomeAddressGpsLon());
            }
            // Only a positive home city id is sent. An id of 0 or below is treated as unset and
            // left out.
            if(collectAddress.getHomeCityId() > 0){
                paramJson.put("homeCityId",  collectAddress.getHomeCityId());
            }
        }else{
            return;
        }
        // Debug log written just before the home-address request is issued; the office method has
        // no matching log.
        Log.d("address","请求updateHomeAddress");
        userApi.updateHomeAddress(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);

    }

    /**
     * 更新公司地址
     */
    public void updateOfficeAddress(UserBean userBean, ApiSubscriber<BaseRespose> subscribeAction){
        JSONObject paramJson = new JSONObject();
        if(!TextUtils.isEmpty(userBean.getPhone())){
            paramJson.put("phone", userBean.getPhone());
        }
        // Mirrors updateHomeAddress with the office getters and keys, including the same silent
        // return when CollectAddress is null.
        if(userBean.getCollectAddress() != null){
            UserBean.CollectAddress collectAddress = userBean.getCollectAddress();
            if(!TextUtils.isEmpty(collectAddress.getOfficeName())){
                paramJson.put("officeName", collectAddress.getOfficeName());
            }
            if(!TextUtils.isEmpty(collectAddress.getOfficeAdName())){
                paramJson.put("officeAdName", collectAddress.getOfficeAdName());
            }
            if(!TextUtils.isEmpty(collectAddress.getOfficeCityName())){
                paramJson.put("officeCityName", collectAddress.getOfficeCityName());
            }
            if(!TextUtils.isEmpty(collectAddress.getOfficeAddress())){
                paramJson.put("officeAddress",  collectAddress.getOfficeAddress());
            }
            if(!TextUtils.isEmpty(collectAddress.getOfficeAddressGpsLat())){
                paramJson.put("officeAddressGpsLat", collectAddress.getOfficeAddressGpsLat());
            }
            if(!TextUtils.isEmpty(collectAddress.getOfficeAddressGpsLon())){
                paramJson.put("officeAddressGpsLon",  collectAddress.getOfficeAddressGpsLon());
            }
            // As with the home address, an office city id of 0 or below is omitted.
            if(collectAddress.getOfficeCityId() > 0){
                paramJson.put("officeCityId",  collectAddress.getOfficeCityId());
            }
        }else{
            return;
        }

        userApi.updateOfficeAddress(new BaseRequestBody<JSONObject>(paramJson).toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
    }

    /**
     * 更新喜好
     */
    public void updatePreference(UserBean userBean, ApiSubscriber<BaseRespose> subscribeAction) {
        JSONObject paramJson = new JSONObject();
        if (!TextUtils.isEmpty(userBean.getPhone())) {
            paramJson.put("phone", userBean.getPhone());
        }
        if (!TextUtils.isEmpty(userBean.getPreferenceLabel())) {
            // The preference label string is sent under the key preferenceId. If it is empty, the
            // request carries at most the phone.
            paramJson.put("preferenceId", userBean.getPreferenceLabel());
        }
        // Unlike the address methods this always sends a request, even when neither phone nor
        // preference was added and the body holds no fields.
        userApi.updatePreferenceId(new BaseRequestBody<JSONObject>(paramJson)
                .toRequestBody())
                .compose(RxTransformers.ioMainTransformer())
                .compose(RxTransformers.handleResponseTransformer()).subscribe(subscribeAction);
    }
}
