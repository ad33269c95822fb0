/*
 * Sets up a MapWavesView for continuous grey outlined rings; start runs the view only if attach
 * has set it.
 */
package com.torretro.cx_ckd.widget.waves.style;

import android.graphics.Color;
import android.graphics.Paint;

import com.torretro.cx_ckd.widget.waves.MapWavesView;
import com.torretro.cx_ckd.widget.waves.config.WaveConfig;

public class StrokeWaveStyle extends WaveStyle {

    @Override
    public WaveStyle attach(MapWavesView mapWavesView) {
        this.view = mapWavesView;
        // Rings start at a 60 px radius and grow to the view-derived maximum. A new ring every 500
        // ms, each living 1500 ms, keeps up to three visible, and the huge total duration keeps
        // them coming.
        WaveConfig config = new WaveConfig.Builder()
                .setStyle(Paint.Style.STROKE)
                .setColor(Color.parseColor("#5A6277"))
                .setSpawnInterval(500)
                .setWaveDuration(1500L)
                .setInitialRadius(60f)
                .setStrokeWidth(3)
                .setTotalDuration(Integer.MAX_VALUE)
                .build();
        view.setConfig(config);
        return this;
    }

    @Override
    public void start() {
        if (view != null) {
            view.start();
        }
    }
}
