/*
 * Converts arbitrary objects to numbers through their toString, falling back to a caller-given
 * default for null, blank or unparseable input.
 */
package com.torretro.cx_ckd.util;

public class NumberParseUtils {


    public static final int toInt(Object obj, int defaultValue) {
        if (obj == null) {
            return defaultValue;
        }

        // Whitespace-only text counts as empty and returns the default.
        if ("".equals(obj.toString().trim())) {
            return defaultValue;
        }

        // Integer parsing comes first. A decimal such as "12.7" fails there and is truncated by
        // intValue to 12, while "abc" fails both attempts and leaves defaultValue as passed.
        try {
            defaultValue = Integer.parseInt(obj.toString());
        } catch (Exception e) {
            try {
                defaultValue = Double.valueOf(obj.toString()).intValue();
            } catch (Exception e1) {
            }
        }
        return defaultValue;
    }

    public static final double toDouble(Object value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if ("".equals(value.toString().trim())) {
            return defaultValue;
        }

        try {
            defaultValue = Double.parseDouble(value.toString());
        } catch (Exception e) {
            try {
                defaultValue = Double.valueOf(value.toString()).doubleValue();
            } catch (Exception e1) {
            }
        }
        return defaultValue;
    }


}
