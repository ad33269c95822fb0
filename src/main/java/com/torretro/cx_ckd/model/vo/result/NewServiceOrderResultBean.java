/*
 * Carries an order id and the same widened success set of "0", "8", "9" and "6", with one
 * predicate per code.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class NewServiceOrderResultBean extends BaseRespose {
    String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public boolean isSuccess() {
        return  "0".equals(success) || "8".equals(success) || "9".equals(success) || "6".equals(success);
    }

    public boolean isPoorMan(){
        return "8".equals(success);
    }

    public boolean isPoorService(){
        return "9".equals(success);
    }

    /**
     * "7" is outside the isSuccess set, so a response that matches here is also reported as not
     * successful.
     */
    public boolean isIdentityEffect(){
        return "7".equals(success);
    }

    public boolean isServiceDue(){
        return "6".equals(success);
    }
}
