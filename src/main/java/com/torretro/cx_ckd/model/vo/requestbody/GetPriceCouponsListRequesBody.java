/*
 * Carries the usage, city, date and paging values for a coupon-list query. The phone field is read
 * from UserManager when the object is created, so it reflects the user state at construction, not
 * at send time.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import com.torretro.cx_ckd.session.UserManager;

public class GetPriceCouponsListRequesBody {
    private String phone = UserManager.getInstance().getPhone();
    private int usage;
    private int cityId;
    private String date;
    private int pageNum;
    private String pageSum;

    public GetPriceCouponsListRequesBody(int usage, int cityId, String date, int pageNum, String pageSum) {
        this.usage = usage;
        this.cityId = cityId;
        this.date = date;
        this.pageNum = pageNum;
        this.pageSum = pageSum;
    }
}
