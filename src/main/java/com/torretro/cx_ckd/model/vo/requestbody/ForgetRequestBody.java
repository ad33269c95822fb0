/*
 * Bundles phone, verification code and new password for a password reset; the constructor sets the
 * public fields.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

public class ForgetRequestBody {

    public String phone;// 手机号
    public String code;// 验证码
    public String password;// 新密码

    public ForgetRequestBody(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }
}
