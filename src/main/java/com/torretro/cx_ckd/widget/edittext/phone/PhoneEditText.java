/*
 * Reformats its text after every edit: non-digits are dropped, only the first 11 digits are kept,
 * and a space goes before the 4th and 8th digit. getPhone strips the spaces again.
 */
package com.torretro.cx_ckd.widget.edittext.phone;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * Phone number input shown as "138 1234 5678" (at most 11 digits); getPhone gives the digits.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the Editable calls this watcher again. The second pass finds the text
                // already formatted and stops, which is why the equality check is needed.
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }

    public String getPhone() {
        return getText() == null ? "" : digits(getText().toString());
    }

    private static String digits(String text) {
        return text.replaceAll("\\D", "");
    }

    static String format(String text) {
        String digits = digits(text);
        // Extra digits are cut, not rejected, so pasting "+86 13812345678" keeps "86138123456".
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // Spaces go before indexes 3 and 7, so "13812345678" becomes "138 1234 5678" and
            // "1381" becomes "138 1".
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
