/*
 * Formats and combines numbers. Each Double is turned into a BigDecimal through its decimal
 * string, so sums and differences avoid binary rounding noise, and parsing failures fall back to
 * "0".
 */
package com.torretro.cx_ckd.util;

import java.math.BigDecimal;

/**
 * 有关数字的工具类
 */
public class NumberUtil {

    /**
     * 格式化为非负整数， 负值为0
     * @param value 待format的值
     * @return 格式化后的非负整数字符串
     */
    public static String formatNonNegativeInt(int value) {
        return value < 0 ? "0" : value + "";
    }

    /**
     * 同 formatNonNegativeInt， 只不过这个方法对待format的值以double进行处理。<br/>
     * 判断值是否为负值，若为负值则为0， 若不是则去除小数点
     * @param value 待format的值
     * @return 格式化后的非负整数字符串
     */
    public static String parseNonNegativeInt(String value) {
        int intValue = 0;
        try {
            double doubleValue = Double.parseDouble(value);
            // The cast truncates toward zero: "3.9" gives 3, and "-2.5" gives -2, which is then
            // clamped to 0. Unparsable text also gives "0".
            intValue = (int)(doubleValue);
            if(intValue < 0) {
                intValue = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intValue + "";
    }

    /**
     * 对值以指定的精度进行格式化
     * @param value 待format的值
     * @param scale 精度
     * @return 格式化后的字符串
     */
    public static String formatRounded(String value, int scale) {
        try {
            double doubleValue = Double.parseDouble(value);
            Double roundedValue = roundToScale(doubleValue, scale);
            // For example, "3.15" with scale 1 rounds half up to 3.2 and returns "3.2", while "5"
            // with scale 2 returns "5.0", because Double.toString keeps one decimal. A negative
            // scale throws inside roundToScale, which also ends in "0".
            Object formated = roundedValue < 0 ? 0 : roundedValue.toString();
            return formated + "";
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0 + "";
    }

    /**
     * 计算多个数的和
     */
    public static Double sum(double... valueS) {
        // An empty or null array returns -1.0, and a single value is returned as is.
        if (valueS == null || valueS.length == 0) return -1.0;
        if (valueS.length == 1) return valueS[0];

        Double sum = 0.0;
        for (double cur : valueS) {
            sum = add(sum, cur);
        }
        return sum;
    }

    /**
     * 浮点数的精确加法
     * @return a + b
     */
    public static Double add(Double a, Double b) {
        if(a == null) {
            return b;
        } else if(b == null) {
            return a;
        } else {
            // Going through toString makes 0.1 + 0.2 give 0.3 instead of 0.30000000000000004.
            BigDecimal a1 = new BigDecimal(a.toString());
            BigDecimal a2 = new BigDecimal(b.toString());
            return new Double(a1.add(a2).doubleValue());
        }
    }

    /**
     * 减法
     * @return a - b
     */
    public static Double subtract(Double a, Double b) {
        // A null argument throws NullPointerException here, unlike add.
        BigDecimal a1 = new BigDecimal(a.toString());
        BigDecimal a2 = new BigDecimal(b.toString());
        return new Double(a1.subtract(a2).doubleValue());
    }

    /**
     * 对某个值保留指定的精度位数
     * @param value 待处理的值
     * @param scale 保留的位数，必须是大于等于0的整数
     * @return 处理后的值
     */
    public static Double roundToScale(Double value, int scale) {
        if(value == null) {
            return -1.0;
        } else if(scale >= 0) {
            final int ROUND_MODE = BigDecimal.ROUND_HALF_UP;
            // BigDecimal.valueOf uses the double's shortest decimal form, so 2.675 at scale 2
            // gives 2.68 instead of the 2.67 the raw binary value would yield.
            return BigDecimal.valueOf(value).setScale(scale, ROUND_MODE).doubleValue();
        } else {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
    }
}
