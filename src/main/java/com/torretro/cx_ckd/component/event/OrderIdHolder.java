/*
 * Holds one order id string, set by the constructor and never changed.
 */
package com.torretro.cx_ckd.component.event;

public class OrderIdHolder {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public OrderIdHolder(String orderId) {
        this.orderId = orderId;
    }

}
