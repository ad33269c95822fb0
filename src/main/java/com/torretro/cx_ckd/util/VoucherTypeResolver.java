/*
 * Maps a business type and order type to a voucher code. Business types 0 and 1 give 3 to 6
 * depending on isAppointment, and other business types give -1. The airport check runs last, so an
 * airport order always yields 7.
 */
package com.torretro.cx_ckd.util;

public class VoucherTypeResolver {


    public static int getVoucherType(int businessType,int orderType){
        int voucherType = -1;
        if (businessType == 0 && !OrderTypeEnum.isAppointment(orderType)) {
            voucherType = 3;
        }

        if (businessType == 0 && OrderTypeEnum.isAppointment(orderType)) {
            voucherType = 4;
        }

        if (businessType == 1 && !OrderTypeEnum.isAppointment(orderType)) {
            voucherType = 5;
        }
        if (businessType == 1 && OrderTypeEnum.isAppointment(orderType)) {
            voucherType = 6;
        }

        if (OrderTypeEnum.isAirport(orderType)) {
            voucherType = 7;
        }

        return voucherType;
    }
}
