/*
 * Turns colour resource ids into colour ints through ContextCompat, using either a given context
 * or the application context.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.torretro.cx_ckd.DApplication;

public class ColorUtil {

    /**
     * Resolves the colour against the application context.
     */
    public static int getColor(@ColorRes int colorId) {
        return getColor(DApplication.getApplicationContext(), colorId);
    }

    /**
     * ContextCompat.getColor chooses the call that the running platform version supports.
     */
    public static int getColor(Context context, @ColorRes int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
