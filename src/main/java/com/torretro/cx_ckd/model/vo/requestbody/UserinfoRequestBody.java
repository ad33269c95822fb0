/*
 * Carries only a public phone field, set directly without accessors.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

public class UserinfoRequestBody {
    public String phone;
}
