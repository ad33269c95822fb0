/*
 * Returns "" for a null throwable, otherwise its getMessage value unchanged.
 */
package com.torretro.cx_ckd.util;

public class ThrowableUtils {


    public static String getMessageOrEmpty(Throwable throwable) {
        return throwable == null ? "" : throwable.getMessage();
    }

}
