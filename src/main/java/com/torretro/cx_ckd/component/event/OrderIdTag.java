/*
 * Holds one order id string, set by the constructor and never changed.
 */
package com.torretro.cx_ckd.component.event;

public class OrderIdTag {

    private String orderId;

    public OrderIdTag(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

}
