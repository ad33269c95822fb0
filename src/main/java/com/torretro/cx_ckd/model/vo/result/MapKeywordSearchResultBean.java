/*
 * Reads a keyword place search: the matching places, the city name and the city id.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.PoiBean;

import java.util.List;

/**
 * 关键字搜索地点
 */
public class MapKeywordSearchResultBean extends BaseRespose {

    private List<PoiBean> pois;
    private String city;
    private Integer cityId;

    /**
     * The only getter for cityId is named getCityIdInt, so a property-style lookup of getCityId
     * finds nothing; it returns null when no id is set.
     */
    public Integer getCityIdInt() {
        return cityId;
    }

    public List<PoiBean> getPois() {
        return pois;
    }

    public void setPois(List<PoiBean> pois) {
        this.pois = pois;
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
}
