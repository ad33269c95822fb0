package com.torretro.cx_ckd.util;

import java.util.regex.Pattern;

/**
 * Form field checks; a null value fails every check.
 */
public class StringValidator {

    private static boolean matches(String regex, String value) {
        return value != null && Pattern.matches(regex, value);
    }

    /** Taxpayer number: 15, 17, 18 or 20 digits or capital letters. */
    public static boolean isTaxNo(String value) {
        return matches("[0-9A-Z]{15}|[0-9A-Z]{17,18}|[0-9A-Z]{20}", value);
    }

    /** Only Chinese characters and Latin letters. */
    public static boolean isChineseOrEnglish(String value) {
        return matches("[\\u4e00-\\u9fa5a-zA-Z]+", value);
    }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String value) {
        return matches("1\\d{10}", value);
    }

    /** Landline with area code, e.g. 010-12345678 or 057112345678. */
    public static boolean isTelephone(String value) {
        return matches("0\\d{2,3}-?\\d{7,8}", value);
    }

    public static boolean isEmail(String value) {
        return matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", value);
    }

    /** Chinese characters, letters, digits and the usual address punctuation. */
    public static boolean isValidAddress(String value) {
        return matches("[\\u4e00-\\u9fa5a-zA-Z0-9#\\-()（）,，、. ]+", value);
    }

    /** Six-digit postcode. */
    public static boolean isZipCode(String value) {
        return matches("\\d{6}", value);
    }
}
