/*
 * Converts dp to pixels with the display metrics (4 dp at density 2 is 8 px), and converts pixels
 * to sp by dividing by the scaled density.
 */
package com.torretro.cx_ckd.widget.progress;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {

    public static float dpToPx(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float pxToSp(Resources resources, float px) {
        return px / resources.getDisplayMetrics().scaledDensity;
    }
}
