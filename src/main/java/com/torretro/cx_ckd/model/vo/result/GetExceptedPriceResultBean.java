/*
 * Holds an expected-price breakdown of total, account and coupon amounts, the amount to pay, and
 * one value each for two WeChat channels and Alipay, all as Strings. Nothing here parses or sums
 * them, so actualPay is never checked against the other amounts.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class GetExceptedPriceResultBean extends BaseRespose {

    /**
     * Every amount is a String, so callers must parse it before doing arithmetic; a null or
     * non-numeric value only fails at that point.
     */
    private String totalPrice;
    private String accountPrice;
    private String couponsPrice;
    private String actualPay;
    private String wechatPagePay;
    private String wechatAppPay;
    private String aliPay;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getActualPay() {
        return actualPay;
    }

    public void setActualPay(String actualPay) {
        this.actualPay = actualPay;
    }

    public String getWechatPagePay() {
        return wechatPagePay;
    }

    public void setWechatPagePay(String wechatPagePay) {
        this.wechatPagePay = wechatPagePay;
    }

    public String getWechatAppPay() {
        return wechatAppPay;
    }

    public void setWechatAppPay(String wechatAppPay) {
        this.wechatAppPay = wechatAppPay;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public String getAccountPrice() {
        return accountPrice;
    }

    public void setAccountPrice(String accountPrice) {
        this.accountPrice = accountPrice;
    }

    public String getCouponsPrice() {
        return couponsPrice;
    }

    public void setCouponsPrice(String couponsPrice) {
        this.couponsPrice = couponsPrice;
    }
}
