/*
 * Returns a day-rent package price and a coupon amount as BigDecimal, with no arithmetic between
 * them; either reads as null if it was never set.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.math.BigDecimal;

public class GetPriceDayRentBean extends BaseRespose {
    private BigDecimal packagePrice;
    private BigDecimal couponMoney;

    public BigDecimal getPackagePrice() {
        return packagePrice;
    }
    public void setPackagePrice(BigDecimal packagePrice) {
        this.packagePrice = packagePrice;
    }
    public BigDecimal getCouponMoney() {
        return couponMoney;
    }
    public void setCouponMoney(BigDecimal couponMoney) {
        this.couponMoney = couponMoney;
    }

}
