/*
 * Holds a paged coupon-list query with the caller's type, business type and city id, plus the
 * customer phone read from the session at construction.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import com.torretro.cx_ckd.session.UserManager;

public class SelectCouponsListRequesBody {
    private String customerPhone;
    private int type;
    private int businessType;
    private int cityId;
    private String pageNum;
    private String pageSum;

    public SelectCouponsListRequesBody(int type, int businessType, int cityId, int pageNum) {
        this.customerPhone = UserManager.getInstance().getPhone();
        this.type = type;
        this.businessType = businessType;
        this.cityId = cityId;
        this.pageNum = String.valueOf(pageNum);
        // The page size is fixed at 10, and the page number is sent as text.
        this.pageSum = String.valueOf(10);
    }
}
