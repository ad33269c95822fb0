/*
 * Prepends prefix unless text already starts with it ("+86" and "138" give "+86138"); an empty or
 * null prefix or text returns text unchanged.
 */
package com.torretro.cx_ckd.util;

import android.text.TextUtils;

public class PrefixUtils {


    public static String prependPrefix(String prefix, String text) {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(text)) {
            return text;
        } else if (text.indexOf(prefix) != 0) {
            return prefix + text;
        }
        return text;
    }

}
