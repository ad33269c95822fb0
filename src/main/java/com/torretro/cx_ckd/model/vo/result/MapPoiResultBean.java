/*
 * Reads a reverse-geocode response whose single regeocode object holds the formatted address, the
 * city name and id, and nearby places.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.PoiBean;

import java.util.List;

/**
 * 逆地理编码
 */
public class MapPoiResultBean extends BaseRespose {

    /**
     * Null until set, so callers check it before reading any part of the address.
     */
    private RegeocodeBean regeocode;

    public RegeocodeBean getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(RegeocodeBean regeocode) {
        this.regeocode = regeocode;
    }

    public static class RegeocodeBean {

        private String formatted_address;// 格式化地址
        private String city;
        private Integer cityId;
        private List<PoiBean> pois;

        /**
         * As in the keyword search result, the city id is read through getCityIdInt rather than
         * getCityId, and it may be null.
         */
        public Integer getCityIdInt() {
            return cityId;
        }

        public String getFormatted_address() {
            return formatted_address;
        }

        public void setFormatted_address(String formatted_address) {
            this.formatted_address = formatted_address;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(Integer cityId) {
            this.cityId = cityId;
        }

        public List<PoiBean> getPois() {
            return pois;
        }

        public void setPois(List<PoiBean> pois) {
            this.pois = pois;
        }
    }
}
