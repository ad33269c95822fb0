/*
 * Reads the cost of cancelling a day rental: the order total and the fee.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 日租取消费用
 */
public class RentCancelFeeResultBean extends BaseRespose {

    private double totalPrice;
    /**
     * Both amounts are primitive doubles, so an absent one reads 0.0, which looks the same as no
     * fee.
     */
    private double cancelFee;// 取消费

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getCancelFee() {
        return cancelFee;
    }

    public void setCancelFee(double cancelFee) {
        this.cancelFee = cancelFee;
    }
}
