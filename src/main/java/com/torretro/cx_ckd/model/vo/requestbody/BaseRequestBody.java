/*
 * Builds JSON request bodies that pair a caller-supplied body of type T with a head of client and
 * device metadata. Both constructors fill the head through HeadBean.init at construction time.
 * removeChannel and removeImei can then clear two head fields, and toRequestBody serializes the
 * whole object with Gson into an OkHttp JSON body. Each remover returns this, so calls can be
 * chained before toRequestBody.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import android.util.Log;

import com.google.gson.Gson;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.session.UserManager;
import com.torretro.cx_ckd.util.ChannelHelper;
import com.torretro.cx_ckd.util.DeviceInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Java serialization of an instance also needs the runtime body object to be Serializable, or
 * ObjectOutputStream fails with NotSerializableException.
 */
public class BaseRequestBody<T> implements IRequestBody, Serializable {
    private T body;
    private HeadBean head;

    public BaseRequestBody() { 
        this(null);
    }

    public BaseRequestBody(T body) {
        this.body = body;
        // The head is captured at construction, so its de timestamp and phone reflect that moment,
        // not the time the request is sent.
        this.head = new HeadBean().init();
    }

    public void setBody(T body) {
        this.body = body;
    }

    public static class HeadBean implements Serializable {
        private String cd;
        private String mos;  // android\ios
        private String screenx;
        private String screeny;
        private String de;  // 发送时间
        private String phone;  // 用户手机号
        private String channel;  // 市场渠道
        private String aid;  // 客户端名称，唯一标示
        private String ver;  // 版本号
        private String imei;

        /**
         * Fills every head field except cd from DeviceInfo, the application context, UserManager
         * and ChannelHelper, and returns this so it can be used inline. Screen sizes become
         * strings by concatenation with an empty string. mos joins "android" directly to the OS
         * version with no separator. For example, a version of "9" gives "android9".
         */
        public HeadBean init() {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date curDate = new Date(System.currentTimeMillis());
            de = formatter.format(curDate);
            screenx = DeviceInfo.getScreenWidth(DApplication.getApplicationContext()) + "";
            screeny = DeviceInfo.getScreenHeight(DApplication.getApplicationContext()) + "";
            mos = "android" + DeviceInfo.getOsVersion();
            ver = DeviceInfo.getVersionName(DApplication.getApplicationContext());
            aid = "com.torretro.cx_ckd";
            phone = UserManager.getInstance().getPhone();
            channel = ChannelHelper.getChannel();
            imei = DeviceInfo.getDeviceId();
            return this;
        }

        @Override
        public String toString() {
            return "HeadBean{" +
                    "cd='" + cd + '\'' +
                    ", mos='" + mos + '\'' +
                    ", screenx='" + screenx + '\'' +
                    ", screeny='" + screeny + '\'' +
                    ", de='" + de + '\'' +
                    ", phone='" + phone + '\'' +
                    ", channel='" + channel + '\'' +
                    ", aid='" + aid + '\'' +
                    ", ver='" + ver + '\'' +
                    ", imei='" + imei + '\'' +
                    '}';
        }
    }

    /**
     * Gson omits null fields by default, so clearing channel drops that key from the JSON that
     * toRequestBody produces. The null check on head only matters if head was cleared by other
     * means.
     */
    public BaseRequestBody<T> removeChannel() {
        if (head != null)
            head.channel = null;
        return this;
    }

    public BaseRequestBody<T> removeImei() {
        if (head != null)
            head.imei = null;
        return this;
    }

    @Override
    public RequestBody toRequestBody() {
        Gson gson = new Gson();
        // Serializes the field names body and head as JSON keys. The result is logged at debug
        // level under the tag "head" before being wrapped.
        String json = gson.toJson(this);
        Log.d("head",json);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
        return body;
    }
}
