/*
 * Holds one coupon: an id, a name, a face value, a minimum spend and a validity window given as
 * two millisecond timestamps. The getters and setters do no checks, so nothing here keeps
 * startDate before endDate or keeps the amounts from going negative.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;

/**
 * 优惠券
 */
public class BaseCouponsBean implements Serializable {

    /**
     * PayCanUserCouponsBean inherits these fields and writes them to a Parcel in this same
     * declaration order.
     */
    private int id;
    private String name;// 名称
    private double valiableMoney;// 面额
    private double lowestMoney;// 最低消费，0 为无限制
    private long startDate;// 开始时间 毫秒
    private long endDate;// 结束时间 毫秒

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getValiableMoney() {
        return valiableMoney;
    }

    public void setValiableMoney(double valiableMoney) {
        this.valiableMoney = valiableMoney;
    }

    public double getLowestMoney() {
        return lowestMoney;
    }

    public void setLowestMoney(double lowestMoney) {
        this.lowestMoney = lowestMoney;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
}
