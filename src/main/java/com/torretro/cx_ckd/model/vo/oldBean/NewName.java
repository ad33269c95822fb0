/*
 * Holds one contact and address for a moving order as plain strings: a name, a phone, a full and a
 * short address, and a coordinate pair. Each getter returns its field unchanged and each setter
 * overwrites it with no checks, so any field may be null.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

/**
 * 搬家的联系人和地址
 */
public class NewName {

    private String name;
    private String phone;
    private String address;
    private String shortaddress;
    /**
     * Latitude and longitude are kept as text, so a caller must parse them before any map use.
     */
    private String lat;
    private String lon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShortaddress() {
        return shortaddress;
    }

    public void setShortaddress(String shortaddress) {
        this.shortaddress = shortaddress;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
