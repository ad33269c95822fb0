/*
 * Declares a subclass of CityBean that adds no members, so it has exactly CityBean's area list and
 * parsing helper.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

public class AllCityBean extends CityBean {
}
