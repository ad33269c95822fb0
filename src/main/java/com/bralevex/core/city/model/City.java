/*
 * Holds one row of the city table: id, name, a service_open value and pinyin. CityDao fills it
 * from the columns of the same names, and CityPickerView shows getName and sorts it under the
 * first letter of getPinyin.
 */
package com.bralevex.core.city.model;

/**
 * A city of the picker, listed under the first letter of its pinyin.
 */
public class City {

    private int city_id;
    private String city_name;
    private int service_open;
    private String pinyin;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    /**
     * Returns city_name; the setter keeps the column's name.
     */
    public String getName() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getService_open() {
        return service_open;
    }

    public void setService_open(int service_open) {
        this.service_open = service_open;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
