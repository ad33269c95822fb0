/*
 * Maps route categories to the string codes "0" through "5" and tells whether a code counts as
 * inland.
 */
package com.torretro.cx_ckd.util;

public enum FlightFcategory {
    InlandToInland("0"),// 0 表示国内到国内，
    InlandToInternation("1"), //1 表示国内到国际，
    InlandToArea("2"),//2 表示国内到地区，
    AreaToInternation("3"),//3 表示地区到国际，
    InternationToInternation("4"),//4 表示国际到国际，
    Other("5");//5 表示其他航线信息
    public String fcategory;

    private FlightFcategory(String fcategory) {
        this.fcategory = fcategory;
    }

    public static boolean isInland(String fcategory){
        // True only for "0" or "2". Null gives false because equals is called on the constant's
        // code.
        return FlightFcategory.InlandToInland.fcategory.equals(fcategory)||FlightFcategory.InlandToArea.fcategory.equals(fcategory);
    }
}
