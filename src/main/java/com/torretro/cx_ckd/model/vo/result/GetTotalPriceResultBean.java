/*
 * Reads an order's total price and payment status.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 订单总价
 */
public class GetTotalPriceResultBean extends BaseRespose {

    /**
     * An unset status also reads 0, the unpaid code.
     */
    private int status;// 0 待支付 2 已支付
    /**
     * Boxed, so an absent price is null, and unboxing it without a check throws.
     */
    private Double totalPrice;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
