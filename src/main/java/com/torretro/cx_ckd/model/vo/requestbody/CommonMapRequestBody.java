/*
 * Holds a single public phone field with no other members; callers assign it directly.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

public class CommonMapRequestBody {

    public String phone;
}
