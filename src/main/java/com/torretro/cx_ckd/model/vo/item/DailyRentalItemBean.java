/*
 * Describes a daily-rental package group: a title, a type code, a base duration and distance, and
 * a list of priced options. Each option carries its own id, type, duration, distance, price, car
 * type, and overtime and over-distance fees. It only holds data and has no logic.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.math.BigDecimal;
import java.util.List;

/**
 * 日租套餐
 */

public class DailyRentalItemBean {

    private String title;
    private int type;
    /**
     * Duration and distance use BigDecimal so fractional values stay exact.
     */
    private BigDecimal packageDuration;
    private BigDecimal packageKilometre;
    /**
     * The list is stored and returned as is, with no copy and no default, so it stays null until
     * set.
     */
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPackageDuration() {
        return packageDuration;
    }

    public void setPackageDuration(BigDecimal packageDuration) {
        this.packageDuration = packageDuration;
    }

    public BigDecimal getPackageKilometre() {
        return packageKilometre;
    }

    public void setPackageKilometre(BigDecimal packageKilometre) {
        this.packageKilometre = packageKilometre;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry is one priced option inside the group. Its duration and distance fields are
     * separate from the outer class's fields of the same names.
     */
    public static class ListBean {

        private int packageInfoId;
        private int packageType;
        private BigDecimal packageDuration;
        private BigDecimal packageKilometre;
        /**
         * The price and both extra fees are BigDecimal. Compare them with compareTo rather than
         * equals, because equals also compares scale, so 1.0 and 1.00 are not equal.
         */
        private BigDecimal packagePrice;
        /**
         * The car type is a plain integer code; no enum mapping is applied in this class.
         */
        private int carType;
        private BigDecimal overTimeFee;
        private BigDecimal overDistanceFee;

        public int getPackageInfoId() {
            return packageInfoId;
        }

        public void setPackageInfoId(int packageInfoId) {
            this.packageInfoId = packageInfoId;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public BigDecimal getPackageDuration() {
            return packageDuration;
        }

        public void setPackageDuration(BigDecimal packageDuration) {
            this.packageDuration = packageDuration;
        }

        public BigDecimal getPackageKilometre() {
            return packageKilometre;
        }

        public void setPackageKilometre(BigDecimal packageKilometre) {
            this.packageKilometre = packageKilometre;
        }

        public BigDecimal getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(BigDecimal packagePrice) {
            this.packagePrice = packagePrice;
        }

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public BigDecimal getOverTimeFee() {
            return overTimeFee;
        }

        public void setOverTimeFee(BigDecimal overTimeFee) {
            this.overTimeFee = overTimeFee;
        }

        public BigDecimal getOverDistanceFee() {
            return overDistanceFee;
        }

        public void setOverDistanceFee(BigDecimal overDistanceFee) {
            this.overDistanceFee = overDistanceFee;
        }
    }
}
