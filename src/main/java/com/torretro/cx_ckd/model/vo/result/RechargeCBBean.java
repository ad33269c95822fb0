/*
 * Decides whether a recharge callback succeeded by combining the base success flag with a payment
 * status string. When payment is still in progress or has failed, it puts a localized reason into
 * the base message.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.base.data.BaseRespose;

public class RechargeCBBean extends BaseRespose {

    /**
     * status : SUCCESS
     */

    private static final String  STATUS_SUCCESS = "SUCCESS";
    private static final String  STATUS_PAYING = "PAYING";
    private static final String  STATUS_PAYFAILURE= "PAYFAILURE";

    private String status;


    @Override
    public boolean isSuccess() {
        // Success needs both the base check and a status of exactly "SUCCESS". For example, a
        // "SUCCESS" status with a failing base check still returns false and leaves msg untouched.
        // Only PAYING or PAYFAILURE rewrite msg, through strings read from DApplication's context,
        // so each call can change msg. Any other status, including null, keeps the received msg.
        boolean baseSuccess = super.isSuccess();
        if (baseSuccess && STATUS_SUCCESS.equals(status)){
            return true;
        }else{
            if (STATUS_PAYING.equals(status)){
                msg = DApplication.getApplicationContext().getString(R.string.pay_error_ing);
            }else if (STATUS_PAYFAILURE.equals(status)){
                msg = DApplication.getApplicationContext().getString(R.string.pay_error);
            }
            return false;
        }
    }
}
