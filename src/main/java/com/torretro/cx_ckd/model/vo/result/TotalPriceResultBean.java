/*
 * Holds a fare breakdown for an order overview or a taxi's running price, with each component kept
 * as the string the server sent. The class does no arithmetic between the components, and the
 * sample in the field notes shows several of them as null. It implements Serializable, so any
 * added field must also be serializable.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.io.Serializable;

/**
 * 我的订单订单总览 出租车实时计价
 */
public class TotalPriceResultBean extends BaseRespose implements Serializable {


    /**
     * actualPrice : 20.6
     * couponsPrice : 0.00
     * longServerFee : null
     * nightServerFeeTimePrice : null
     * otherFee : 0
     * overDistanceFee : null
     * overTimeFee : null
     * tailPrice : 50.60
     * totalPrice : 70.6
     */

    private String actualPrice;    //实际应支付 = 总计费-优惠卷/服务费
    private String couponsPrice;   //优惠劵
    private String longServerFee;  //里程费
    /**
     * The sample shows null here, so callers should expect a null string.
     */
    private String nightServerFeeTimePrice;
    /**
     * Unlike the other fees this is an int, so a missing value reads as 0 rather than null and
     * cannot hold fractional amounts.
     */
    private int otherFee;   //其他价格 0
    private String overDistanceFee;  //超过行驶里程费
    private String overTimeFee;   //超时费
    private String tailPrice;   //实际上路的进行计费
    /**
     * Its getter returns the raw value with no "0" default, so null passes straight through.
     */
    private String totalPrice;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getCouponsPrice() {
        return couponsPrice;
    }

    public void setCouponsPrice(String couponsPrice) {
        this.couponsPrice = couponsPrice;
    }

    public String getTailPrice() {
        return tailPrice;
    }

    public void setTailPrice(String tailPrice) {
        this.tailPrice = tailPrice;
    }

    public String getOverDistanceFee() {
        return overDistanceFee;
    }

    public void setOverDistanceFee(String overDistanceFee) {
        this.overDistanceFee = overDistanceFee;
    }

    public String getOverTimeFee() {
        return overTimeFee;
    }

    public void setOverTimeFee(String overTimeFee) {
        this.overTimeFee = overTimeFee;
    }

    public String getNightServerFeeTimePrice() {
        return nightServerFeeTimePrice;
    }

    public void setNightServerFeeTimePrice(String nightServerFeeTimePrice) {
        this.nightServerFeeTimePrice = nightServerFeeTimePrice;
    }

    public String getLongServerFee() {
        return longServerFee;
    }

    public void setLongServerFee(String longServerFee) {
        this.longServerFee = longServerFee;
    }

    public int getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(int otherFee) {
        this.otherFee = otherFee;
    }
}
