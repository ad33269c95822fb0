/*
 * Carries an order id and widens success to the codes "0", "8", "9" and "6". Three predicates each
 * pick out one of the non-zero codes, so callers test isSuccess first and then branch.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class NewFlightOrderResultBean extends BaseRespose {
    String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public boolean isSuccess() {
        // Code "0" passes here but matches none of isPoorMan, isPoorService or isServiceDue, so it
        // is the plain-success case.
        return  "0".equals(success) || "8".equals(success) || "9".equals(success) || "6".equals(success);
    }

    /**
     * Only "8" matches here, unlike NewOrderResultBean, where "9" also counts.
     */
    public boolean isPoorMan(){
        return "8".equals(success);
    }

    public boolean isPoorService(){
        return "9".equals(success);
    }

    public boolean isServiceDue(){
        return "6".equals(success);
    }
}
