/*
 * Draws a grey arc and two centred texts in the square formed by the smaller side of the view.
 * Each setter stores its value and calls invalidate so that onDraw repaints.
 */
package com.torretro.cx_ckd.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc (270 degrees) with a label in its middle and a text under it, for the package time
 * and distance of a daily rental.
 */
public class ArcProgress extends View {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int max = 100;
    private String bottomText = "";
    private String labelText = "";

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(DensityUtils.dpToPx(getResources(), 4));
        arcPaint.setColor(Color.LTGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(DensityUtils.dpToPx(getResources(), 12));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        // Null becomes an empty string, so onDraw always has text to pass to drawText.
        this.bottomText = bottomText == null ? "" : bottomText;
        invalidate();
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText == null ? "" : labelText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Insetting by the stroke width keeps the stroke inside the square. At 4 dp and density 2
        // the stroke is 8 px, so a 200 by 240 view gets bounds from 8 to 192.
        arcBounds.set(inset, inset, size - inset, size - inset);
        // Angles run clockwise from 3 o'clock, so starting at 135 and sweeping 270 leaves the
        // 90-degree gap at the bottom.
        canvas.drawArc(arcBounds, 135, 270, false, arcPaint);
        // The y value is the text baseline, so the label sits just above the centre and the bottom
        // text just above the inset bottom edge.
        canvas.drawText(labelText, size / 2, size / 2, textPaint);
        canvas.drawText(bottomText, size / 2, size - inset, textPaint);
    }
}
