/*
 * Truncates or rounds doubles to a given scale via a BigDecimal built from the double's string
 * form, so 2.675 is handled as written; negatives become 0, except in roundDouble with format
 * false.
 */
package com.torretro.cx_ckd.util;

import java.math.BigDecimal;

public class PriceFormatter {

    public static String formatTwoDecimals(double price) {
        if (price < 0) {
            price = 0;
        }
        BigDecimal bg = new BigDecimal("" + price);
        // ROUND_DOWN truncates toward zero: 2.679 gives "2.67" and 3.0 gives "3.00".
        return bg.setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    public static String formatDecimal(double price, int scale) {
        if (price < 0) {
            price = 0;
        }
        BigDecimal bg = new BigDecimal("" + price);
        return bg.setScale(scale, BigDecimal.ROUND_DOWN).toString();
    }

    public static double roundNullable(Double distance, int scale) {
        // A null distance yields 5; any other value is clamped and truncated.
        return distance == null ? 5 : roundDouble(distance, scale, true);
    }

    public static double roundDouble(double price, int scale, boolean format) {
        if (format && price < 0) {
            price = 0;
        }
        BigDecimal bg = new BigDecimal(price + "");
        return bg.setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static String formatDecimalUp(double distance, int scale) {
        if (distance < 0) {
            distance = 0;
        }
        // ROUND_UP moves away from zero whenever digits are dropped: 2.671 at scale 2 gives
        // "2.68".
        return new BigDecimal("" + distance).setScale(scale, BigDecimal.ROUND_UP).toString();
    }
}
