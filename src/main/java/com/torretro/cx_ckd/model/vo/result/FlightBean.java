/*
 * Holds the flight attached to an order's details; it is Serializable, so it can be stored or
 * passed along inside other serialized objects.
 */
package com.torretro.cx_ckd.model.vo.result;

import java.io.Serializable;

/**
 * 订单详情中的航班
 */
public class FlightBean implements Serializable {

    private String flightNo;// 航班号
    private String flightDate;// 航班日期
    /**
     * Reads 0, pickup, when never set.
     */
    private int flightShuttle;// 0 接机 1 送机

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getFlightDate() {
        return flightDate;
    }

    public void setFlightDate(String flightDate) {
        this.flightDate = flightDate;
    }

    public int getFlightShuttle() {
        return flightShuttle;
    }

    public void setFlightShuttle(int flightShuttle) {
        this.flightShuttle = flightShuttle;
    }
}
