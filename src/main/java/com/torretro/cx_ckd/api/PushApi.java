/*
 * Registers this device's push registration id with the backend through one POST endpoint. The id
 * comes from PushManager. When it is null or empty the method returns without sending anything, so
 * the given subscriber is never called in that case.
 */
package com.torretro.cx_ckd.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.galvalor.core.component.push.PushManager;
import com.galvalor.core.component.rx.RxTransformers;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.ApiServiceCreator;
import com.torretro.cx_ckd.component.net.ApiSubscriber;
import com.torretro.cx_ckd.model.vo.requestbody.BaseRequestBody;
import com.torretro.cx_ckd.util.DeviceInfo;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public class PushApi extends BaseApi {

    private PushService service;

    public PushApi() {
        service = ApiServiceCreator.createService(PushService.class);
    }


    public void subscribePushChannel(ApiSubscriber<BaseRespose> subscribeAction) {
        String channelId = PushManager.getRegistrationId(DApplication.getApplicationContext());
        if (!TextUtils.isEmpty(channelId)) {
            JSONObject json = new JSONObject();
            json.put("phone", UserManager.getInstance().getPhone());
            json.put("channelId", channelId);
            // Sent as the string "3" rather than a number, together with the logged-in user's
            // phone from UserManager and the id from DeviceInfo.
            json.put("deviceType","3");
            json.put("imei", DeviceInfo.getDeviceId());
            service.subscribeChannelId(new BaseRequestBody(json).toRequestBody())
                    .compose(RxTransformers.ioMainTransformer())
                    .compose(RxTransformers.handleResponseTransformer())
                    .subscribe(subscribeAction);
        }
    }

    public interface PushService {
        /**
         * This path has a leading slash, so Retrofit resolves it from the host root and ignores
         * any path segment in the base URL.
         */
        @POST("/dzcx_ck/m/push/sub_channel_id")
        Observable<BaseRespose> subscribeChannelId(@Body RequestBody body);
    }
}
