/*
 * Holds a city's id and name plus two int flags that tell whether ride service and cross-city
 * trips are open there. The flags are plain numbers with no boolean accessor, so callers compare
 * them to 1 themselves.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

/**
 * 城市
 */
public class CityBean2 {

    private int id;// 城市id
    private String area;// 城市名称
    private int serviceOpen;// 是否开通服务 1 开通
    private int crossCityOpen;// 是否开通跨城 1 开通

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getServiceOpen() {
        return serviceOpen;
    }

    public void setServiceOpen(int serviceOpen) {
        this.serviceOpen = serviceOpen;
    }

    public int getCrossCityOpen() {
        return crossCityOpen;
    }

    public void setCrossCityOpen(int crossCityOpen) {
        this.crossCityOpen = crossCityOpen;
    }
}
