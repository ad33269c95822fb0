/*
 * Collects text in one SpannableStringBuilder. append records where the newest piece starts, and
 * each style setter spans from there to the current end. A setter must therefore follow the append
 * it is meant to style.
 */
package com.torretro.cx_ckd.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a styled text piece by piece: each setter styles the piece appended last.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start of the newest piece; for example, append("ab") then append("cde") sets it to 2, so a
     * colour covers only "cde".
     */
    private int lastStart;

    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return span(clickSpan);
    }

    private SpanUtils span(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from taking on this style.
        builder.setSpan(span, lastStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        // Returns the builder itself, so later appends also change text already returned.
        return builder;
    }
}
