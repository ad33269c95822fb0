/*
 * Holds a fare estimate for a trip: component fees, distance, waiting time, car and order type,
 * pricing mode and coupon amount. Getters turn stored values into display values: fees are rounded
 * through PriceFormatter, mileage is divided by 1000 and time by 60. getTotalPrice returns an
 * explicitly set total when there is one; otherwise it derives a total from the rounded component
 * fees and planMoney, chosen by chargeType.
 */
package com.torretro.cx_ckd.model.vo.item;

import com.torretro.cx_ckd.util.NumberUtil;
import com.torretro.cx_ckd.util.PriceFormatter;

import java.math.BigDecimal;

/**
 * 获取预估价的返回对象
 */
public class PriceDataBean {

    private double startPrice;//开始费用
    private double mileagePrice;//距离费用预估
    private double timePrice;//等待时间费用预估
    private Integer time;//等待时间
    private double mileage;//距离
    private Integer quantity;
    private Integer carType;//车型
    private Integer orderType;

    private Integer chargeType;

    private double planMoney;

    /**
     * Held as a BigDecimal, unlike the double fees, and not read by getTotalPrice, so a derived
     * total does not subtract coupons.
     */
    private BigDecimal couponsMoney;

    /**
     * A nullable Double, so null marks "not supplied" and makes getTotalPrice derive a value.
     */
    private Double totalPrice;


    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Reads the components through their rounding getters, not the raw fields. For chargeType 0
     * the summed fees are multiplied by planMoney, for 1 planMoney is added to the sum, and for 2
     * planMoney is ignored. Any other chargeType returns 0.
     */
    public double getTotalPrice() {
        double price = 0;
        if (totalPrice != null) {
            price = totalPrice;
        }else {
            // Reached only when totalPrice is null. chargeType is unboxed here, so it must be set
            // in that case.
            if (chargeType == 0) {
                price = NumberUtil.sum(getStartPrice(),getTimePrice(),getMileagePrice()) * getPlanMoney();
            }else if (chargeType == 1) {
                price = NumberUtil.sum(getStartPrice(),getTimePrice(),getMileagePrice(),getPlanMoney());
            }else if (chargeType == 2) {
                price = NumberUtil.sum(getStartPrice(),getTimePrice(),getMileagePrice());
            }
        }

        return price;
    }

    public Integer getChargeType() {
        return chargeType;
    }

    public void setChargeType(Integer chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * planMoney is a primitive double and is never null; it is rounded through PriceFormatter with
     * argument 1, the same as the other fee getters.
     */
    public double getPlanMoney() {
        return PriceFormatter.roundNullable(planMoney,1);
    }

    public void setPlanMoney(double planMoney) {
        this.planMoney = planMoney;
    }

    public double getStartPrice() {
        return PriceFormatter.roundNullable(startPrice,1);
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getMileagePrice() {
        return PriceFormatter.roundNullable(mileagePrice,1);
    }

    public void setMileagePrice(double mileagePrice) {
        this.mileagePrice = mileagePrice;
    }

    public double getTimePrice() {
        return PriceFormatter.roundNullable(timePrice,1);
    }

    public void setTimePrice(double timePrice) {
        this.timePrice = timePrice;
    }

    /**
     * Integer division truncates, so a stored 150 returns 2. time must be non-null because it is
     * unboxed.
     */
    public Integer getTime() {
        return time/60;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    /**
     * Divides by 1000.0 before rounding, so a stored 12345 becomes 12.345 and then goes through
     * PriceFormatter.
     */
    public double getMileage() {
        return PriceFormatter.roundNullable(mileage/1000.0,1);
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getCarType() {
        return carType;
    }

    public void setCarType(Integer carType) {
        this.carType = carType;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public BigDecimal getCouponsMoney() {
        return couponsMoney;
    }

    public void setCouponsMoney(BigDecimal couponsMoney) {
        this.couponsMoney = couponsMoney;
    }

    @Override
    public String toString() {
        // Prints the raw stored values, before the getters round them or divide mileage and time.
        return "PriceDataBean{" +
                "startPrice=" + startPrice +
                ", mileagePrice=" + mileagePrice +
                ", timePrice=" + timePrice +
                ", time=" + time +
                ", mileage=" + mileage +
                ", quantity=" + quantity +
                ", carType=" + carType +
                ", orderType=" + orderType +
                ", chargeType=" + chargeType +
                ", planMoney=" + planMoney +
                ", couponsMoney=" + couponsMoney +
                ", totalPrice=" + totalPrice +
                '}';
    }
}
