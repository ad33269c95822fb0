/*
 * Carries the payment breakdown of an order: one nullable Double for each payment source (account
 * balance, rider, coupon, virtual currency, Alipay, WeChat) plus a total. Nothing here computes
 * the total or checks it against the parts, and any amount never set stays null.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;

public class PayMoneyBean implements Serializable {

    private Double accountPay;           // 账户余额支付
    private Double rideManPay;           // 乘车人支付
    private Double couponPay;            // 优惠券支付
    /**
     * Set independently of the other amounts, so it need not equal their sum.
     */
    private Double totalPay;             // 总共支付
    /**
     * The accessor names follow this field's spelling, so renaming the field means renaming both
     * accessors with it.
     */
    private Double virtualCurrenvyPay;  // 虚拟币支付
    private Double aliPay;  // 支付宝支付
    private Double wechatAppPay;  // 微信支付

    public Double getWechatAppPay() {
        return wechatAppPay;
    }

    public void setWechatAppPay(Double wechatAppPay) {
        this.wechatAppPay = wechatAppPay;
    }

    public Double getAliPay() {
        return aliPay;
    }

    public void setAliPay(Double aliPay) {
        this.aliPay = aliPay;
    }

    public Double getVirtualCurrenvyPay() {
        return virtualCurrenvyPay;
    }

    public void setVirtualCurrenvyPay(Double virtualCurrenvyPay) {
        this.virtualCurrenvyPay = virtualCurrenvyPay;
    }

    public Double getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(Double totalPay) {
        this.totalPay = totalPay;
    }

    public Double getAccountPay() {
        return accountPay;
    }

    public void setAccountPay(Double accountPay) {
        this.accountPay = accountPay;
    }

    public Double getRideManPay() {
        return rideManPay;
    }

    public void setRideManPay(Double rideManPay) {
        this.rideManPay = rideManPay;
    }

    public Double getCouponPay() {
        return couponPay;
    }

    public void setCouponPay(Double couponPay) {
        this.couponPay = couponPay;
    }
}
