/*
 * Carries the chosen package id for a day-rent price query; the id is fixed at construction and
 * has no setter.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

/**
 * 日租询价：所选套餐
 */
public class DayRentGetPriceRequesBody {
    private int packageInfoId;

    public DayRentGetPriceRequesBody(int packageInfoId) {
        this.packageInfoId = packageInfoId;
    }

    public int getPackageInfoId() {
        return packageInfoId;
    }
}
