/*
 * Turns null, and the text "null" or "NULL" (ignoring surrounding spaces), into the empty string;
 * other values come back unchanged and untrimmed.
 */
package com.torretro.cx_ckd.util;

public class StringNullUtil {
    public static String nullToEmpty(String value){
        if(value == null || value == ""){
            value="";
        }else
        if (value.trim().equals("null")
                || value.trim().equals("NULL")) {
            value = "";
        }
        return value;
    }
}
