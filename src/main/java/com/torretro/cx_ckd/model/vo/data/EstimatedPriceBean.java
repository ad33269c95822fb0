/*
 * Holds the trip fields of TripBean plus two integer codes for usage type and order type, as input
 * for a price estimate.
 */
package com.torretro.cx_ckd.model.vo.data;

public class EstimatedPriceBean extends TripBean {
    private int usageType;
    private int ordertype;

    public int getUsageType() {
        return usageType;
    }

    public void setUsageType(int usageType) {
        this.usageType = usageType;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }
}
