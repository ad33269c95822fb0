/*
 * Holds a list of CityBean2 area entries and offers a static helper that turns such a list into
 * City model objects. parseCityBean copies each entry's id, area name and service flag into a new
 * City. It also fills the City's pinyin field with the first character of the name after
 * CharConverter converts it.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

import com.bralevex.core.city.model.City;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.component.net.request.CharConverter;

import java.util.ArrayList;
import java.util.List;

public class CityBean extends BaseRespose {
    List<CityBean2> area;

    public List<CityBean2> getArea() {
        return area;
    }

    public void setArea(List<CityBean2> area) {
        this.area = area;
    }

    /**
     * Returns null, not an empty list, when area is null or empty. Otherwise it returns one City
     * per entry, in the same order as the input.
     */
    public static List<City> parseCityBean(List<CityBean2> area) {
        List<City> citys = null;
        if (area != null && !area.isEmpty()) {
            citys = new ArrayList<>();
            City city = null;
            for (CityBean2 cityBean2 : area) {
                // A fresh City is made on every pass, so each list element is a distinct object
                // even though the variable is reused.
                city = new City();
                city.setCity_id(cityBean2.getId());
                city.setCity_name(cityBean2.getArea());
                city.setService_open(cityBean2.getServiceOpen());
                // Keeps only the first character of whatever convertFirstChar returns for the area
                // name.
                city.setPinyin(CharConverter.convertFirstChar(cityBean2.getArea()).substring(0, 1));
                citys.add(city);
            }
        }
        return citys;
    }

}
