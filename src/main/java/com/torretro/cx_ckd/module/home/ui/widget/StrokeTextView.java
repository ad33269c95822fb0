/*
 * Draws the text twice on each frame. The first pass draws a white stroke whose width is a sixth
 * of the text size, and the second draws the normal fill in the saved colours on top. The
 * drawingOutline flag covers both colour changes, so the invalidate override stops each of them.
 */
package com.torretro.cx_ckd.module.home.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text with a white outline, readable on top of the map.
 */
public class StrokeTextView extends AppCompatTextView {
    private boolean drawingOutline;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The full colour state list is saved, not just the current colour, so pressed and
        // disabled colours come back after the white pass.
        ColorStateList colors = getTextColors();
        drawingOutline = true;
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // A text size of 36 px gives a 6 px stroke, and the stroke is centred on the glyph edges.
        paint.setStrokeWidth(getTextSize() / 6);
        setTextColor(Color.WHITE);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        // drawingOutline is still true here, so restoring the colour does not trigger a redraw
        // either.
        setTextColor(colors);
        drawingOutline = false;
        super.onDraw(canvas);
    }

    /** Colour swaps while drawing the outline must not schedule another draw. */
    @Override
    public void invalidate() {
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
