/*
 * Bundles phone, password and device identifier for a login call; the constructor sets the public
 * fields.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

public class LoginNewRequestBody {

    public String phone;// 手机号
    public String password;// 密码
    public String imei;// 设备唯一标示

    public LoginNewRequestBody(String phone, String password, String imei) {
        this.phone = phone;
        this.password = password;
        this.imei = imei;
    }
}
