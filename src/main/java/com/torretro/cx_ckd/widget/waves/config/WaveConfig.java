/*
 * Holds the wave settings that MapWavesView reads: the paint, timings in milliseconds, radius
 * limits and the interpolator. Builder carries the same fields with the same defaults. Its setters
 * change the timing, radius-rate and initial-radius fields and configure its paint, and build
 * copies every field into a new config. The built config shares the Builder's Paint and
 * Interpolator objects instead of copying them, so later paint changes on the Builder also reach
 * configs built earlier.
 */
package com.torretro.cx_ckd.widget.waves.config;

import android.graphics.Paint;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * With the defaults, up to four circles can overlap, since each lives 2000 ms and one spawns every
 * 500 ms. Emission, however, lasts only 1000 ms unless totalDuration is raised.
 */
public class WaveConfig {
    /**
     * This one paint is shared by every circle, and MapWavesView rewrites its alpha on each draw,
     * so any alpha set here is overwritten.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 波形总时间
     */
    public long totalDuration = 1000l;
    /**
     * 波纹最小半径
     */
    public float initialRadius = 0;
    /**
     * 固定半径
     */
    public float fixedRadius = 0;
    /**
     * 是否采用固定半径
     */
    public boolean useFixedRadius = false;
    /**
     * 波纹存活时间
     */
    public long waveDuration = 2000l;
    /**
     * 波动间隔(数越小速度越快)
     */
    public int spawnInterval = 500;
    /**
     * 波纹最大直径(占宽高较小者的比例)
     */
    public float maxRadiusRate = 0.85f;
    /**
     * 插值器
     */
    public Interpolator interpolator = new LinearInterpolator();

    /**
     * 构建波动配置
     */
    public static class Builder {

        /**
         * build hands this same instance to the config.
         */
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * 波形总时间
         */
        public long totalDuration = 1000l;
        /**
         * 波纹最小半径
         */
        public float initialRadius = 0;
        /**
         * 固定半径
         */
        public float fixedRadius = 0;
        /**
         * 是否采用固定半径
         */
        public boolean useFixedRadius = false;
        /**
         * 波纹存活时间
         */
        public long waveDuration = 2000L;
        /**
         * 波动间隔(数越小速度越快)
         */
        public int spawnInterval = 500;
        /**
         * 波纹最大直径(占宽高较小者的比例)
         */
        public float maxRadiusRate = 0.85f;
        /**
         * 插值器
         */
        public Interpolator interpolator = new LinearInterpolator();

        /**
         * Milliseconds after start at which the view stops emitting; circles already on screen
         * still finish their lifetime.
         */
        public Builder setTotalDuration(long time) {
            this.totalDuration = time;
            return this;
        }

        public Builder setInitialRadius(float initialRadius) {
            this.initialRadius = initialRadius;
            return this;
        }

        /**
         * Each circle's lifetime in ms, which is also the time it takes to grow from the initial
         * radius to the maximum radius.
         */
        public Builder setWaveDuration(long time) {
            this.waveDuration = time;
            return this;
        }

        /**
         * Milliseconds between emissions, and also the minimum gap that addCircle enforces.
         */
        public Builder setSpawnInterval(int speed) {
            this.spawnInterval = speed;
            return this;
        }

        /**
         * The share of the smaller view side used as the diameter; it is ignored when
         * useFixedRadius is set.
         */
        public Builder setMaxRadiusRate(float maxRadiusRate) {
            this.maxRadiusRate = maxRadiusRate;
            return this;
        }

        public Builder setColor(int color) {
            paint.setColor(color);
            return this;
        }

        /**
         * FILL draws solid discs; STROKE draws rings of the stroke width.
         */
        public Builder setStyle(Paint.Style style) {
            paint.setStyle(style);
            return this;
        }

        public Builder setStrokeWidth(int stokeWidth) {
            paint.setStrokeWidth(stokeWidth);
            return this;
        }

        /**
         * Copies field by field; paint and interpolator are copied as references.
         */
        void copyTo(WaveConfig config) {
            config.totalDuration  = this.totalDuration;
            config.initialRadius  = this.initialRadius;
            config.fixedRadius    = this.fixedRadius;
            config.waveDuration   = this.waveDuration;
            config.maxRadiusRate  = this.maxRadiusRate;
            config.interpolator   = this.interpolator;
            config.spawnInterval  = this.spawnInterval;
            config.useFixedRadius = this.useFixedRadius;
            config.paint = this.paint;
        }

        /**
         * Each call makes a new config, but all configs built from one Builder share its paint.
         */
        public WaveConfig build() {
            WaveConfig config = new WaveConfig();
            copyTo(config);
            return config;
        }
    }
}
