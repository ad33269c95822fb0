/*
 * Carries the six signed values that a WeChat Pay request needs, all as strings, and moves them in
 * two ways: as a Parcel between Android components, or as a JSON object from toJson. The Parcel
 * constructor and writeToParcel both handle the fields in declaration order, and CREATOR rebuilds
 * the bean on the receiving side.
 */
package com.torretro.cx_ckd.model.vo.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * 微信支付签名
 */
public class WechatPaySignRetBean implements Parcelable {

    /**
     * Gson names the JSON keys after these fields, so renaming a field changes the key that a
     * reader of toJson sees.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    /**
     * The six fields as a JSON object, the form WxPayProcessor reads.
     */
    public String toJson() {
        // A new Gson is built on every call. By Gson's default, fields left null are left out of
        // the output.
        return new Gson().toJson(this);
    }

    public WechatPaySignRetBean() {
    }

    /**
     * Reads six strings in the same order that writeToParcel writes them; any of them may come
     * back null.
     */
    protected WechatPaySignRetBean(Parcel in) {
        this.appId = in.readString();
        this.partnerId = in.readString();
        this.prepayId = in.readString();
        this.nonceStr = in.readString();
        this.timeStamp = in.readString();
        this.sign = in.readString();
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(this.appId);
        dest.writeString(this.partnerId);
        dest.writeString(this.prepayId);
        dest.writeString(this.nonceStr);
        dest.writeString(this.timeStamp);
        dest.writeString(this.sign);
    }

    public static final Parcelable.Creator<WechatPaySignRetBean> CREATOR = new Parcelable.Creator<WechatPaySignRetBean>() {
        @Override
        public WechatPaySignRetBean createFromParcel(Parcel source) {
            return new WechatPaySignRetBean(source);
        }

        @Override
        public WechatPaySignRetBean[] newArray(int size) {
            return new WechatPaySignRetBean[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
