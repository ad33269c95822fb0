/*
 * Counts a reply as successful if the base check passes or success equals "3", "4" or "5".
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class ExchangeCouponsResultBean extends BaseRespose {

    @Override
    public boolean isSuccess() {

        return super.isSuccess() || "3".equals(success) || "4".equals(success) || "5".equals(success);
    }
}
