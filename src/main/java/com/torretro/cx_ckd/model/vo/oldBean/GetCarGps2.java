/*
 * Holds one car's position as double coordinates, together with its plate number and its heading.
 * The heading is a string, so a caller that rotates by it must parse it first. An unset position
 * reads 0.0, 0.0.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

/**
 * 车辆位置
 */
public class GetCarGps2 {

    private double lat;
    private double lon;
    private String carNum;// 车牌号
    private String orientation;// 方向角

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

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }
}
