/*
 * Reads the suggested pickup points response: the inherited data holds the list of points, and a
 * radius in metres sits at the top level beside it. Each point keeps its name, city and
 * coordinates, and can hand them to the map as a LatLng.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.amap.api.maps.model.LatLng;
import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

/**
 * 推荐上车点。checkRadius 在顶层，data 是上车点列表
 */
public class AboardPointResultBean extends BaseRespose<List<AboardPointResultBean.DataBean>> {

    /**
     * One value for the whole list, not one per point.
     */
    private int checkRadius;// 吸附半径 米

    public int getCheckRadius() {
        return checkRadius;
    }

    public void setCheckRadius(int checkRadius) {
        this.checkRadius = checkRadius;
    }

    public static class DataBean {

        private String name;
        private Integer citycode;// 城市id
        private String cityname;
        private double lat;
        private double lon;

        /**
         * Builds a new LatLng from the current lat and lon on each call, so later setter calls
         * show up and each caller gets a fresh object.
         */
        public LatLng getLatlng() {
            return new LatLng(lat, lon);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getCitycode() {
            return citycode;
        }

        public void setCitycode(Integer citycode) {
            this.citycode = citycode;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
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
}
