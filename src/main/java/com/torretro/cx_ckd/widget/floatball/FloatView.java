/*
 * A FrameLayout that adds no behaviour of its own. The shorter constructors chain to the
 * three-argument one with a default style attribute of 0.
 */
package com.torretro.cx_ckd.widget.floatball;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root container of the order detail and rating layouts.
 */
public class FloatView extends FrameLayout {

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
