/*
 * Carries badge data: a count plus two int flags where, per their notes, 1 shows the dot. Unset
 * ints stay 0, so a missing flag means no dot.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class SmallRedDotResultBean extends BaseRespose {

    /**
     * count : 1
     * flightRedDot : 1
     * couponsRedDot : 1
     */

    private int count;
    private int flightRedDot;//接驾流程红点提示 1显示
    private int couponsRedDot;//优惠红点提示 1显示

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFlightRedDot() {
        return flightRedDot;
    }

    public void setFlightRedDot(int flightRedDot) {
        this.flightRedDot = flightRedDot;
    }

    public int getCouponsRedDot() {
        return couponsRedDot;
    }

    public void setCouponsRedDot(int couponsRedDot) {
        this.couponsRedDot = couponsRedDot;
    }
}
