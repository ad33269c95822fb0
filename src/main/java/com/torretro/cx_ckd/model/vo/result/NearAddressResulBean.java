/*
 * Reads nearby places, each with a name, an address, a city name and a location string.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

import java.util.List;

/**
 * 附近地点
 */
public class NearAddressResulBean extends BaseRespose {

    private List<PoisBean> pois;

    public List<PoisBean> getPois() {
        return pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public static class PoisBean {

        private String name;
        private String address;
        private String cityname;
        /**
         * One string with longitude first, then latitude, joined by a comma. For "116.4,39.9",
         * split on the comma and parse index 1 as latitude and index 0 as longitude before
         * building a LatLng, whose constructor takes latitude first.
         */
        private String location;// 经度,纬度

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
