package com.torretro.cx_ckd.widget.edittext;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows latin letters in capitals (the text itself keeps its case); false shows the text as is.
 */
public class UpperCaseTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private final boolean upperCase;

    public UpperCaseTransformationMethod(boolean upperCase) {
        this.upperCase = upperCase;
    }

    @Override
    protected char[] getOriginal() {
        return upperCase ? LOWER : new char[0];
    }

    @Override
    protected char[] getReplacement() {
        return upperCase ? UPPER : new char[0];
    }
}
