/*
 * Clips ordinary ImageView drawing to a circle centred in the view. The circle is rebuilt on every
 * draw, so size changes are picked up. The constructors chain to the three-argument one with
 * default style 0.
 */
package com.torretro.cx_ckd.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView drawn inside the largest circle that fits its bounds.
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Reused on every draw, so onDraw allocates no Path.
     */
    private final Path clip = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // The radius is half the shorter side; for example, 200 x 120 gives radius 60 centred at
        // (100, 60).
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore keep the clip from affecting drawing after this view's content.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
