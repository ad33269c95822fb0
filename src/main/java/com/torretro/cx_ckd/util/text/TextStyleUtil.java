/*
 * Finds every match of a regular expression in a text, wraps each match in its own span and sets
 * the spanned text on the TextView, replacing what it showed. applyStyle colours numbers,
 * setSizeSpan enlarges them, and ProtocolStyle colours the bracketed title, all through span.
 */
package com.torretro.cx_ckd.util.text;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.util.ColorUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Styles the numeric parts of a text (amounts, counts, seconds) and sets the result on the view.
 */
public class TextStyleUtil {
    /**
     * An integer with an optional decimal part: in "Pay 12.50 in 30 s" it matches "12.50" and
     * "30", and a lone point or a sign is not included.
     */
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    public static void applyStyle(TextView textView) {
        applyStyle(textView, textView.getText().toString());
    }

    /** Numbers in the emphasis colour. */
    public static void applyStyle(TextView textView, String text) {
        span(textView, text, NUMBER, 0f, R.color.text_color_markedness);
    }

    /** Numbers enlarged by the factor. */
    public static void setSizeSpan(TextView textView, String text, float factor) {
        span(textView, text, NUMBER, factor, 0);
    }

    private static void span(TextView textView, String text, Pattern pattern, float factor, int colorId) {
        if (textView == null || text == null) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // Each match gets a new span object. A positive factor picks the size span, so a
            // factor of 0 means colour only.
            Object span = factor > 0 ? new RelativeSizeSpan(factor) : new ForegroundColorSpan(ColorUtil.getColor(colorId));
            spannable.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * The protocol title, written between 《 and 》, in the link colour.
     */
    public static class ProtocolStyle {
        /**
         * The match includes both brackets and stops at the first 》. A 《 with no closing bracket
         * gets no span.
         */
        private static final Pattern TITLE = Pattern.compile("《[^》]*》");

        public static void apply(TextView textView) {
            span(textView, textView.getText().toString(), TITLE, 0f, R.color.text_color_blue);
        }
    }
}
