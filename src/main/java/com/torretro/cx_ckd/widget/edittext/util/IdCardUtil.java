package com.torretro.cx_ckd.widget.edittext.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Checks a resident ID card number: 18 characters (17 digits and a check digit or X) or the old
 * 15 digits, with a real birth date, and for 18 characters the ISO 7064 check digit.
 */
public class IdCardUtil {
    public static final int VALID = 0;
    public static final int ERROR_LENGTH = 1;
    public static final int ERROR_FORMAT = 2;
    public static final int ERROR_BIRTHDAY = 3;
    public static final int ERROR_CHECK_DIGIT = 4;

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    private final int errorCode;

    public IdCardUtil(String idCard) {
        errorCode = check(idCard == null ? "" : idCard.trim().toUpperCase());
    }

    /** 0 when the number is valid, else one of the ERROR_ codes. */
    public int validate() {
        return errorCode;
    }

    private static int check(String id) {
        if (id.length() != 15 && id.length() != 18) {
            return ERROR_LENGTH;
        }
        if (!id.matches(id.length() == 15 ? "\\d{15}" : "\\d{17}[\\dX]")) {
            return ERROR_FORMAT;
        }
        String birthday = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(birthday).getTime() > System.currentTimeMillis()) {
                return ERROR_BIRTHDAY;
            }
        } catch (ParseException e) {
            return ERROR_BIRTHDAY;
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_DIGITS.charAt(sum % 11) != id.charAt(17)) {
                return ERROR_CHECK_DIGIT;
            }
        }
        return VALID;
    }
}
