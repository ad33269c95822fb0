/*
 * Holds a searched place's name, with its latitude and longitude kept as strings, so callers must
 * parse them before any numeric use.
 */
package com.torretro.cx_ckd.model.vo.item;

/**
 * 地图搜索结果中的地点
 */
public class PoiBean {

    private String name;
    private String lat;
    private String lon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
