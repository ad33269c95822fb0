/*
 * Carries a payment fee number and its signature. It implements Parcelable so it can be passed
 * between Android components.
 */
package com.torretro.cx_ckd.model.vo.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付宝去验签Bean
 */

public class AlipaySignRetBean implements Parcelable {

    private String feeNum;//订单支付单号
    private String sign;//签名

    public String getFeeNum() {
        return feeNum;
    }

    public void setFeeNum(String feeNum) {
        this.feeNum = feeNum;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, feeNum then sign, must match the read order in the Parcel constructor.
        // Reordering one side without the other swaps the values.
        dest.writeString(this.feeNum);
        dest.writeString(this.sign);
    }

    public AlipaySignRetBean() {
    }

    protected AlipaySignRetBean(Parcel in) {
        this.feeNum = in.readString();
        this.sign = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<AlipaySignRetBean> CREATOR = new Parcelable.Creator<AlipaySignRetBean>() {
        @Override
        public AlipaySignRetBean createFromParcel(Parcel source) {
            return new AlipaySignRetBean(source);
        }

        @Override
        public AlipaySignRetBean[] newArray(int size) {
            return new AlipaySignRetBean[size];
        }
    };
}
