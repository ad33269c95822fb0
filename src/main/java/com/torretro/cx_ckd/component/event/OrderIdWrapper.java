/*
 * Holds one order id string, set by the constructor and never changed.
 */
package com.torretro.cx_ckd.component.event;

public class OrderIdWrapper {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public OrderIdWrapper(String orderId) {
        this.orderId = orderId;
    }
}
