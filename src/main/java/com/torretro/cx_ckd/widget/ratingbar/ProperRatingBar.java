/*
 * A small-style rating bar fixed in its constructor to five whole stars that the user cannot
 * change.
 */
package com.torretro.cx_ckd.widget.ratingbar;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

/**
 * Five stars showing a driver's grade; display only.
 */
public class ProperRatingBar extends AppCompatRatingBar {

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.ratingBarStyleSmall);
    }

    public ProperRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These calls run after the super constructor has applied the XML attributes, so they
        // override any numStars, stepSize or isIndicator set in layouts.
        setNumStars(5);
        setStepSize(1f);
        setIsIndicator(true);
    }
}
