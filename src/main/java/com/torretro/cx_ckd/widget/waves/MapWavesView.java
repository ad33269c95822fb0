/*
 * Draws circles centred in the view that grow from an initial radius to a maximum radius and fade
 * out, all driven by a WaveConfig. start begins a self-reposting emitter that adds one circle per
 * spawn interval, and it schedules a stop after the total duration. onDraw draws each live circle
 * and drops expired ones, then redraws every 10 ms while any remain. The maximum radius comes
 * either from the fixed radius or from the view size in onSizeChanged.
 */
package com.torretro.cx_ckd.widget.waves;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.torretro.cx_ckd.widget.waves.config.WaveConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MapWavesView extends View {

    /**
     * Circles still within their lifetime; addCircle appends to it and onDraw prunes it.
     */
    private List<Circle> circles = new LinkedList<>();
    /**
     * Starts at 0, so the first addCircle always passes the interval check.
     */
    private long lastCircleTime;
    private boolean running;
    private WaveConfig config;
    private float maxRadius;

    public MapWavesView(Context context) {
        super(context);
        initConfig();
    }

    public MapWavesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }
    public void setConfig(WaveConfig config) {
        this.config = config;
        initConfig();
    }

    private Runnable circleEmitter = new Runnable() {
        @Override
        public void run() {
            // stop only clears running, so an emitter that is already posted returns here instead
            // of posting itself again.
            if (!running) {
                return;
            }
            addCircle();
            postDelayed(this, config.spawnInterval);
        }
    };
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a 400x300 view with rate 0.85 gives 300 * 0.85 / 2 = 127.5. With a fixed
        // radius, the value set in initConfig is kept.
        if (!config.useFixedRadius) {
            maxRadius = Math.min(w, h) * config.maxRadiusRate / 2.0f;
        }
    }
    private void initConfig() {
        if (config == null) {
            config = new WaveConfig.Builder().build();
        }
        if (config.useFixedRadius) {
            maxRadius = config.fixedRadius;
        }
    }

    public void start() {
        // The guard stops a second emitter chain and a second stop timer from starting while
        // emission is running.
        if (!running) {
            running = true;
            circleEmitter.run();
            scheduleStop();
        }
    }

    public void stop() {
        running = false;
    }

    public void reset() {
        running = false;
        circles.clear();
        invalidate();
    }

    private void scheduleStop() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        }, config.totalDuration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = circles.iterator();

        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            float radius = circle.getRadius();
            // A circle lives waveDuration ms from its creation. Expired circles are removed
            // through the iterator so the list can be changed during the loop.
            if ((System.currentTimeMillis() - circle.createdTime) < config.waveDuration) {
                // The shared paint's alpha is overwritten for each circle before it is drawn, so
                // every circle gets its own fade.
                config.paint.setAlpha(circle.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, config.paint);
            } else {
                iterator.remove();
            }
        }
        // Redrawing continues only while circles remain, so the view goes idle once the last one
        // expires.
        if (circles.size() > 0) {
            postInvalidateDelayed(10);
        }
    }

    public void addCircle() {
        long currentTime = System.currentTimeMillis();
        // A manual call between emitter runs cannot add circles closer together than
        // spawnInterval.
        if (currentTime - lastCircleTime >= config.spawnInterval) {
            Circle circle = new Circle();
            circles.add(circle);
            invalidate();
            lastCircleTime = currentTime;
        }
    }

    private class Circle {
        private long createdTime;

        Circle() {
            createdTime = System.currentTimeMillis();
        }

        int getAlpha() {
            // Fade follows radius progress: alpha is 255 at the initial radius and 0 at the
            // maximum. With the default linear interpolator, halfway gives 255 - 0.5 * 255 = 127.
            float percent = (getRadius() - config.initialRadius) / (maxRadius - config.initialRadius);
            return (int) (255 - config.interpolator.getInterpolation(percent) * 255);
        }

        float getRadius() {
            // Progress is age divided by waveDuration. At 1000 ms of 2000, with initialRadius 0
            // and maxRadius 127.5, the radius is 63.75.
            float percent = (System.currentTimeMillis() - createdTime) * 1.0f / config.waveDuration;
            return config.initialRadius + config.interpolator.getInterpolation(percent) * (maxRadius - config.initialRadius);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // reset clears running, so a still-posted emitter returns without reposting, and the
        // circles are dropped.
        reset();
        super.onDetachedFromWindow();
    }
}
