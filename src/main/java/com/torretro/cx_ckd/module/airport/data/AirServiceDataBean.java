/*
 * Holds flight number, departure time, booking date, start and end addresses and car type in
 * private fields, with no methods.
 */
package com.torretro.cx_ckd.module.airport.data;

public class AirServiceDataBean {
    private String flightNumber, departureTime, bookDate;
    private AddrInfoBean startAddr;//起点地址
    private AddrInfoBean endAddr;//终点地址
    private int carType;

}
