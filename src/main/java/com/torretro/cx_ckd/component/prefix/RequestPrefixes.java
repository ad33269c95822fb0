/*
 * Public static string prefixes that tag requests by kind. The fields are mutable, so any
 * assignment changes them app-wide.
 */
package com.torretro.cx_ckd.component.prefix;

/**
 * 请求前辍
 */

public class RequestPrefixes {

    /**
     * Unlike the other prefixes, this one has no trailing hyphen.
     */
    public static String splash = "splash";
    public static String gate = "GATE-";
    public static String login = "LOGIN-";
    public static String recharge = "RECHARGE-";

    public static String orderChuzu = "ORDER-CHUZU-";
    public static String orderZhuanche =  "ORDER-ZHUANCHE-";
}
