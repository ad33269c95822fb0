/*
 * A plain EditText whose getIdCard normalises the typed ID number.
 */
package com.torretro.cx_ckd.widget.edittext.phone;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * ID card number input.
 */
public class IdcareEditText extends AppCompatEditText {

    public IdcareEditText(Context context) {
        this(context, null);
    }

    public IdcareEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public IdcareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The number without surrounding blanks, the check letter in capitals. */
    public String getIdCard() {
        // Trimmed and upper-cased, so a typed lowercase x compares as X. A null text gives an
        // empty string, never null.
        return getText() == null ? "" : getText().toString().trim().toUpperCase();
    }
}
