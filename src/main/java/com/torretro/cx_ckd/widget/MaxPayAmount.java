/*
 * Holds one payment method's maximum payable amount together with its voucher or payment id.
 * getMoeny clamps a negative amount to zero, so a stored -5 reads back as 0.
 */
package com.torretro.cx_ckd.widget;

/**
 * 最大可支付总额
 */
public class MaxPayAmount {

    public MaxPayAmount(double moeny, Integer voucherId) {
        this.money = moeny;
        this.voucherId = voucherId;
    }

    /**
     * 最大可支付额
     */
    private double money;
    /**
     * 对应的代金券或者其它支付的id.
     */
    private Integer voucherId;

    public double getMoeny() {
        return money < 0 ? 0 : money;
    }

    public void setMoeny(double moeny) {
        this.money = moeny;
    }

    public Integer getId() {
        return voucherId;
    }

    public void setId(Integer id) {
        this.voucherId = id;
    }
}
