/*
 * Holds one order id string, set by the constructor and never changed.
 */
package com.torretro.cx_ckd.component.event;

public class OrderIdLabel {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public OrderIdLabel(String orderId) {
        this.orderId = orderId;
    }
}
