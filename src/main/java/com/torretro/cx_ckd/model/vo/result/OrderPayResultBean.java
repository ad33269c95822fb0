/*
 * Carries the result of an order payment: the amount split across WeChat app pay, Alipay, account
 * balance, coupons and virtual currency, plus signing payloads for Alipay and WeChat Pay. The
 * amount getters turn a null value into "0", so callers get a numeric string instead of null.
 * wechatPagePay and the identity fields come back exactly as stored. The class is Parcelable, so
 * writeToParcel and the Parcel constructor must handle the fields in the same order for an
 * instance to be passed between Android components.
 */
package com.torretro.cx_ckd.model.vo.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.AlipaySignRetBean;
import com.torretro.cx_ckd.model.vo.item.WechatPaySignRetBean;

public class OrderPayResultBean extends BaseRespose implements Parcelable {

    private String orderId;
    private String phone;
    private String couponsId;
    /**
     * Unlike the other payment amounts, its getter applies no "0" default and can return null.
     */
    private String wechatPagePay;
    private String wechatAppPay;
    private String aliPay;
    private String accountPrice;
    private String couponsPrice;
    private String virtualCurrenvyPrice;
    private String totalPrice;
    private String businessType;
    private String type;
    /**
     * This is a nested Parcelable written with writeParcelable and read with readParcelable, so a
     * null value round-trips as null.
     */
    private AlipaySignRetBean alipaySignRet;
    private WechatPaySignRetBean wechatPaySignRet;
    private int orderType;
    private String id;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getWechatPagePay() {
        return wechatPagePay;
    }

    public void setWechatPagePay(String wechatPagePay) {
        this.wechatPagePay = wechatPagePay;
    }

    public String getWechatAppPay() {
        // Only null is mapped to "0". An empty string is returned unchanged.
        return wechatAppPay == null ? "0" : wechatAppPay;
    }

    public void setWechatAppPay(String wechatAppPay) {
        this.wechatAppPay = wechatAppPay;
    }

    public String getAliPay() {
        return aliPay == null ? "0" : aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public String getAccountPrice() {
        return accountPrice == null ? "0" : accountPrice;
    }

    public void setAccountPrice(String accountPrice) {
        this.accountPrice = accountPrice;
    }

    public String getCouponsPrice() {
        return couponsPrice == null ? "0" : couponsPrice;
    }

    public void setCouponsPrice(String couponsPrice) {
        this.couponsPrice = couponsPrice;
    }

    public String getVirtualCurrenvyPrice() {
        return virtualCurrenvyPrice == null ? "0" : virtualCurrenvyPrice;
    }

    public void setVirtualCurrenvyPrice(String virtualCurrenvyPrice) {
        this.virtualCurrenvyPrice = virtualCurrenvyPrice;
    }

    public String getTotalPrice() {
        return totalPrice == null ? "0" : totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AlipaySignRetBean getAlipaySignRet() {
        return alipaySignRet;
    }

    public void setAlipaySignRet(AlipaySignRetBean alipaySignRet) {
        this.alipaySignRet = alipaySignRet;
    }

    public WechatPaySignRetBean getWechatPaySignRet() {
        return wechatPaySignRet;
    }

    public void setWechatPaySignRet(WechatPaySignRetBean wechatPaySignRet) {
        this.wechatPaySignRet = wechatPaySignRet;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, because the Parcel constructor reads values back by
        // position. Adding, removing or reordering a field needs the same change there. The raw
        // fields are written, so null amounts stay null in the copy, and only the getters turn
        // them into "0".
        dest.writeString(this.orderId);
        dest.writeString(this.phone);
        dest.writeString(this.couponsId);
        dest.writeString(this.wechatPagePay);
        dest.writeString(this.wechatAppPay);
        dest.writeString(this.aliPay);
        dest.writeString(this.accountPrice);
        dest.writeString(this.couponsPrice);
        dest.writeString(this.virtualCurrenvyPrice);
        dest.writeString(this.totalPrice);
        dest.writeString(this.businessType);
        dest.writeString(this.type);
        // Passes flags through to the nested beans' own writeToParcel.
        dest.writeParcelable(this.alipaySignRet, flags);
        dest.writeParcelable(this.wechatPaySignRet, flags);
        dest.writeInt(this.orderType);
        dest.writeString(this.id);
    }

    /**
     * Leaves every String and bean field null and orderType 0, so the amount getters report "0"
     * until a setter is called.
     */
    public OrderPayResultBean() {
    }

    /**
     * Mirrors writeToParcel read for read. A mismatch in order or type would shift every later
     * value.
     */
    protected OrderPayResultBean(Parcel in) {
        this.orderId = in.readString();
        this.phone = in.readString();
        this.couponsId = in.readString();
        this.wechatPagePay = in.readString();
        this.wechatAppPay = in.readString();
        this.aliPay = in.readString();
        this.accountPrice = in.readString();
        this.couponsPrice = in.readString();
        this.virtualCurrenvyPrice = in.readString();
        this.totalPrice = in.readString();
        this.businessType = in.readString();
        this.type = in.readString();
        // Uses the nested class's loader so readParcelable can find that class's CREATOR.
        this.alipaySignRet = in.readParcelable(AlipaySignRetBean.class.getClassLoader());
        this.wechatPaySignRet = in.readParcelable(WechatPaySignRetBean.class.getClassLoader());
        this.orderType = in.readInt();
        this.id = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, which must be public, static,
     * final and named exactly CREATOR.
     */
    public static final Creator<OrderPayResultBean> CREATOR = new Creator<OrderPayResultBean>() {
        @Override
        public OrderPayResultBean createFromParcel(Parcel source) {
            return new OrderPayResultBean(source);
        }

        @Override
        public OrderPayResultBean[] newArray(int size) {
            // Returns an array of the requested size whose entries are all null.
            return new OrderPayResultBean[size];
        }
    };
}
