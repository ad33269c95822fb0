/*
 * Decides payment success from the status string of the data item, and on a failure may replace
 * the inherited message with a localized one.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.CBItemBean;

public class CBBean extends BaseRespose<CBItemBean> {


    private static final String STATUS_SUCCESS = "SUCCESS";
    private static final String STATUS_PAYING = "PAYING";
    private static final String STATUS_PAYFAILURE = "PAYFAILURE";

    @Override
    public boolean isSuccess() {

        if (getData() == null) {
            return false;
        }

        String status = getData().getStatus();

        if (super.isSuccess() && STATUS_SUCCESS.equals(status)) {
            return true;
        }


        // Calling isSuccess can change msg. PAYING or PAYFAILURE overwrites msg even when the base
        // check passed, so a true base check with PAYING returns false and sets the pay_error_ing
        // text. Other statuses leave msg unchanged.
        if (STATUS_PAYING.equals(status)) {
            msg = DApplication.getApplicationContext().getString(R.string.pay_error_ing);
        } else if (STATUS_PAYFAILURE.equals(status)) {
            msg = DApplication.getApplicationContext().getString(R.string.pay_error);
        }

        return false;
    }

}
