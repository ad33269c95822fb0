/*
 * Lists the home-screen service kinds with integer ids and titles. It resolves an id back to its
 * kind and maps service ids to business ids in two ways: a coarse taxi-or-not code and the
 * CAR_BUSSINESS_TYPE id. It can also wrap a kind as a HomeTabView tab item.
 */
package com.torretro.cx_ckd.model.constants.cenum;

import android.view.View;

import com.torretro.cx_ckd.module.home.ui.widget.HomeTabView;

/**
 * serviceType
 */
public enum SERVICE_HOME_TYPE {

    Taxi(0, "出租车"),
    TailoredTaxi(1, "专车"),
    AirService(2, "接送机"),
    DailyRental(4, "日租");

    public int id;
    public String title;

    SERVICE_HOME_TYPE(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * This is a linear scan over values(). It returns null when no kind has the id; ids 0, 1, 2
     * and 4 exist, so 3 gives null.
     */
    public static SERVICE_HOME_TYPE findWithId(int id) {

        for (SERVICE_HOME_TYPE item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Null gives -1 and Taxi gives 0. Every other kind gives 1, including AirService and
     * DailyRental.
     */
    private static int toBussinessType(SERVICE_HOME_TYPE serviceHomeType) {
        if(serviceHomeType==null) {
            return -1;
        }else{
            //Taxi 出租车 或 专车
            return (serviceHomeType==SERVICE_HOME_TYPE.Taxi)?0:1;
        }
    }

    /**
     * serviceType转换成bussinessType
     * @param serviceType serviceType
     * @return bussinessType
     */
    public static int getBussinessType(int serviceType) {
        // For example, 2 resolves to AirService and returns 1, and an unknown id such as 3 returns
        // -1.
        SERVICE_HOME_TYPE serviceHomeType = SERVICE_HOME_TYPE.findWithId(serviceType);
        return SERVICE_HOME_TYPE.toBussinessType(serviceHomeType);
    }
    
    /**
     * This version keeps the airport id distinct: 2 returns 2, while getBussinessType would return
     * 1 for the same input.
     */
    public static int getBussinessRealType(int serviceType) {
        SERVICE_HOME_TYPE serviceHomeType = findWithId(serviceType);
        if(serviceHomeType==null) {
            return -1;
        }
        CAR_BUSSINESS_TYPE carType = CAR_BUSSINESS_TYPE.getCarBussinessType(serviceHomeType);
        // DailyRental has no CAR_BUSSINESS_TYPE match, so id 4 falls back to Taxi and returns 0.
        return carType==null?CAR_BUSSINESS_TYPE.Taxi.id:carType.id;
    }

    /**
     * Copies the kind's id and title into a new tab item and attaches the given view as its
     * content. A null item would throw here.
     */
    public static HomeTabView.HomeTabItem createHomeTabViewBean(SERVICE_HOME_TYPE item, View content) {
        HomeTabView.HomeTabItem homeTabViewBean = new HomeTabView.HomeTabItem();
        homeTabViewBean.id = item.id;
        homeTabViewBean.title = item.title;
        homeTabViewBean.content = content;
        return homeTabViewBean;
    }
}
