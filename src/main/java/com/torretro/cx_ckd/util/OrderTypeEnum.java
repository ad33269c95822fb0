/*
 * Numbers order types 0 to 9 and classifies a raw type through static predicates. isNormal,
 * isAirport and isDaily split all ten codes with no overlap, while isAppointment cuts across them.
 */
package com.torretro.cx_ckd.util;

public enum OrderTypeEnum {
    UseCarWithapp(0),
    UseCarWithAllcenter(1),
    UseCarWithappAppointment(2),
    UseCarWithAllcenterAppointment(3),
    NegotiatedPrice(4),
    AirportTransportationAppointment(5),
    ShouQi(6),AirportTransportationNow(7),
    DailyRentNow(8), DailyRentAppointment(9);
    public int type;

    OrderTypeEnum(int type) {
        this.type = type;
    }


    public final static boolean isAppointment(int type) {//是否是预约
        // True for codes 2, 3, 5 and 9, which come from the normal, airport and daily groups
        // alike.
        return type == UseCarWithappAppointment.type || type == UseCarWithAllcenterAppointment.type || type==AirportTransportationAppointment.type
                || type == DailyRentAppointment.type;
    }

    public final static boolean isAirport(int type) {//是否是机场的
        return type == AirportTransportationAppointment.type || type == AirportTransportationNow.type;
    }

    public final static boolean isNormal(int type) {//是普通的订单
        // True for codes 0, 1, 2, 3, 4 and 6. The airport codes 5 and 7 and the daily codes 8 and
        // 9 are excluded.
        return type == UseCarWithapp.type||type == UseCarWithAllcenter.type||
                type==UseCarWithappAppointment.type||type==UseCarWithAllcenterAppointment.type
                ||type==OrderTypeEnum.NegotiatedPrice.type||type==OrderTypeEnum.ShouQi.type;
    }

    public final static boolean isDaily(int type) {
        return type == DailyRentNow.type|| type == DailyRentAppointment.type;
    }
}
