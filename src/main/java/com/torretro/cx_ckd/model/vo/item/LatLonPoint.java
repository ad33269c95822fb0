/*
 * Holds one coordinate pair as doubles for a route request.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;

/**
 * 经纬度点（路径规划请求）
 */
public class LatLonPoint implements Serializable {

    private double latitude;
    private double longitude;

    /**
     * Both values stay at 0.0, which is a real position, so an unset point cannot be told apart
     * from one at 0,0.
     */
    public LatLonPoint() {
    }

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
