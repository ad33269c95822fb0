/*
 * A plain EditText whose getName returns the typed name trimmed.
 */
package com.torretro.cx_ckd.widget.edittext.phone;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Person name input.
 */
public class NameEditText extends AppCompatEditText {

    public NameEditText(Context context) {
        this(context, null);
    }

    public NameEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.editTextStyle);
    }

    public NameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The name without surrounding blanks. */
    public String getName() {
        // Inner spaces are kept and only leading and trailing whitespace is removed. A null text
        // yields an empty string rather than null.
        return getText() == null ? "" : getText().toString().trim();
    }
}
