/*
 * Maps one province of the bundled province list into a two-level tree: the province holds its
 * cities, and each city holds its district names as strings. The picker library shows the province
 * through getPickerViewText, which returns name unchanged.
 */
package com.torretro.cx_ckd.model.vo.item;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * assets 中 province.json 的省份
 */
public class JsonBean implements IPickerViewData {

    private String name;// 省份
    private List<CityBean> cityList;// 城市

    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * Unlike the province, CityBean has no getPickerViewText, so its name and districts are read
     * only through the getters.
     */
    public static class CityBean {

        private String name;// 城市
        private List<String> area;// 区县

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
