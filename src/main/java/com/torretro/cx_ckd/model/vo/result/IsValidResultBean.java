/*
 * Widens success to accept the codes "0" and "1", and separates the "1" case through isValid.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class IsValidResultBean extends BaseRespose {
    /**
     * success 为 0 或 1 时均视为成功
     */
    @Override
    public boolean isSuccess() {
        return "0".equals(success) || "1".equals(success);
    }

    /**
     * Narrower than isSuccess: "0" gives isSuccess true but isValid false, while "1" gives true
     * for both.
     */
    public boolean isValid() {
        return "1".equals(success);
    }

}
