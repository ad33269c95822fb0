/*
 * Holds the fields of an SMS-code login request. The constructor copies its five arguments as
 * given, and the public fields stay writable afterwards.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

public class LoginSMSNewRequestBody {
    public String phone;    // 手机号
    public String code;    // 验证码
    public String imei;    // 设备唯一标示
    public String city;    // 当前城市名称
    public int cityId;  // 当前城市id

    public LoginSMSNewRequestBody(String phone, String code, String imei,String city,int cityId) {
        this.phone = phone;
        this.code = code;
        this.imei = imei;
        this.city = city;
        this.cityId = cityId;
    }

}
