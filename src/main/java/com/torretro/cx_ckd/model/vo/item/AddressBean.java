/*
 * A serializable start or end point, with plain getters and setters over the name, detail, city,
 * city id and coordinates.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;

/**
 * 订单详情中的起终点
 */
public class AddressBean implements Serializable {

    /**
     * The field is public as well as behind its accessors, so callers can change it directly.
     */
    public String addr;// 地址名称
    private String addrDetail;// 详细地址
    private String city;// 城市
    /**
     * It is boxed, so a missing city id stays null rather than 0, and unboxing it while null
     * throws.
     */
    private Integer cityId;// 城市id
    /**
     * Primitive doubles default to 0.0 when unset, which cannot be told apart from a real zero
     * coordinate.
     */
    private double lat;
    private double lon;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
