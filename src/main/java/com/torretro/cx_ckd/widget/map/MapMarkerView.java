package com.torretro.cx_ckd.widget.map;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The pin in the middle of the home map; it hops once when the pick-up point is chosen.
 */
public class MapMarkerView extends AppCompatImageView {

    public MapMarkerView(Context context) {
        this(context, null);
    }

    public MapMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lifts the pin by a third of its height and drops it back; the listener hears the end.
     */
    public void playAnimation(Animation.AnimationListener listener) {
        TranslateAnimation hop = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.33f);
        hop.setDuration(200);
        hop.setRepeatMode(Animation.REVERSE);
        hop.setRepeatCount(1);
        hop.setAnimationListener(listener);
        startAnimation(hop);
    }
}
