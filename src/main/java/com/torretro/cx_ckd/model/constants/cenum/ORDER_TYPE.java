/*
 * Defines the two order kinds, each with an integer id and a display title, and turns an
 * appointment flag into the matching id.
 */
package com.torretro.cx_ckd.model.constants.cenum;

/**
 * 订单类型
 */
public enum ORDER_TYPE {

    //常规订单
    Normal(0, "app用车"),
    //预约订单
    Appointment(2, "app预约");

    public int id;
    public String title;

    ORDER_TYPE(int id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * true gives 2 and false gives 0; no order kind uses id 1.
     */
    public static int parseOrderType(boolean isAppointment) {
        return isAppointment?ORDER_TYPE.Appointment.id:ORDER_TYPE.Normal.id;
    }
}
