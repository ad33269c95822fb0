/*
 * Adds a check for success code "-4" and a toString over the inherited msg, success, data, dec, st
 * and ul fields. It does not override isSuccess, so UserBean's rule decides success.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.model.vo.item.UserBean;

/**
 * <p>类描述：登录判断  使用短信登录返回值<P>
 */
public class LoginSMSNewResultBean extends UserBean {

    /**
     * True only for the exact String "-4"; any other code, including null, gives false.
     */
    public boolean isBindingFacilityMore(){
        return "-4".equals(success);
    }

    @Override
    public String toString() {
        return "LoginSMSNewResultBean{" +
                "msg='" + msg + '\'' +
                ", success='" + success + '\'' +
                ", data=" + data +
                ", dec='" + dec + '\'' +
                ", st='" + st + '\'' +
                ", ul='" + ul + '\'' +
                '}';
    }
}
