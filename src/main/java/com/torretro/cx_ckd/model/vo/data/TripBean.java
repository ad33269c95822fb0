/*
 * Holds a trip: a start address, an end address and a booking date string. It is Serializable, so
 * the address type must also be serializable when the trip is serialized. The getOr methods and
 * the Factory both make sure addresses exist before callers fill them in.
 */
package com.torretro.cx_ckd.model.vo.data;

import com.torretro.cx_ckd.module.airport.data.AddrInfoBean;

import java.io.Serializable;

public class TripBean implements Serializable{
    private AddrInfoBean startAddr;
    private AddrInfoBean endAddr;
    private String bookDate;

    public AddrInfoBean getStartAddr() {
        return startAddr;
    }
    /**
     * Lazily creates an empty start address and stores it, so later calls return the same
     * instance.
     */
    public AddrInfoBean getOrNewStartAddr() {
        if (startAddr == null) {
            startAddr = new AddrInfoBean();
        }
        return startAddr;
    }

    public void setStartAddr(AddrInfoBean startAddr) {
        this.startAddr = startAddr;
    }

    public AddrInfoBean getEndAddr() {
        return endAddr;
    }
    /**
     * This is the end-address twin of getOrNewStartAddr: it creates and keeps an empty address on
     * first use.
     */
    public AddrInfoBean getOrEndAddr() {
        if (endAddr == null) {
            endAddr = new AddrInfoBean();
        }
        return endAddr;
    }
    public void setEndAddr(AddrInfoBean endAddr) {
        this.endAddr = endAddr;
    }

    public String getBookDate() {
        return bookDate;
    }

    public void setBookDate(String bookDate) {
        this.bookDate = bookDate;
    }

    public static class Factory{
        /**
         * Both addresses start as empty objects so that getStartAddr and getEndAddr never return
         * null. The booking date stays null.
         */
        public static TripBean create() {
            TripBean item = new TripBean();
            item.setStartAddr(new AddrInfoBean());
            item.setEndAddr(new AddrInfoBean());
            return item;
        }
    }
}
