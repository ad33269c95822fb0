/*
 * Treats both success codes "0" and "1" as a successful response, and lets isforget pick out "1".
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class forgetResultBean extends BaseRespose {

    /**
     * success : 0 0成功1顾客不存在
     */

    @Override
    public boolean isSuccess() {
       // Replaces the base check completely. Any value other than "0" or "1", including null,
       // counts as failure.
       return  "0".equals(success) || "1".equals(success);
    }

    public boolean isforget(){
        // Per the note above, "1" is the customer-not-found case, even though isSuccess still
        // reports true for it.
        return "1".equals(success);
    }
}
