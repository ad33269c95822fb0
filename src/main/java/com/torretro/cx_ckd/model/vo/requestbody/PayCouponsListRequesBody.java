/*
 * Holds a paged coupon-list query whose customer phone and city id are read from the current
 * session singletons when the object is constructed.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import com.torretro.cx_ckd.session.CityManager;
import com.torretro.cx_ckd.session.UserManager;

public class PayCouponsListRequesBody {
    private String customerPhone;
    private int businessType;
    private int cityId;
    private String lowestMoney;
    private String pageNum;
    private String pageSum;

    public PayCouponsListRequesBody(int businessType, String lowestMoney, int pageNum) {
        this.customerPhone = UserManager.getInstance().getPhone();
        this.businessType = businessType;
        this.cityId = CityManager.getInstance().getUse_cityId();
        this.lowestMoney = lowestMoney;
        this.pageNum = String.valueOf(pageNum);
        // The page size is fixed at 10, and both page values are sent as text.
        this.pageSum = String.valueOf(10);
    }
}
