/*
 * Extends UserBean and also accepts the success code "1", which isCustomError reports on its own.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.model.vo.item.UserBean;

/**
 * <p>类描述：登录判断<P>
 */
public class LoginNewResultBean extends UserBean {
    /**
     * success = 1 也视为成功
     */
    @Override
    public boolean isSuccess() {
        return super.isSuccess() || "1".equals(success);
    }

    /**
     * Because isSuccess also accepts "1", a response with code "1" is both a success and a custom
     * error, so callers should test this first.
     */
    public boolean isCustomError() {
        return "1".equals(success);
    }


}
