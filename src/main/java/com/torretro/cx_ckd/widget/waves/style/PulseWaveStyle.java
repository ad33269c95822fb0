/*
 * Sets up a MapWavesView for filled orange pulses: attach builds a config and passes it to the
 * view, and start runs the view only if attach has set it.
 */
package com.torretro.cx_ckd.widget.waves.style;

import android.graphics.Color;
import android.graphics.Paint;

import com.torretro.cx_ckd.widget.waves.MapWavesView;
import com.torretro.cx_ckd.widget.waves.config.WaveConfig;

public class PulseWaveStyle extends WaveStyle {

    @Override
    public WaveStyle attach(MapWavesView mapWavesView) {
        this.view = mapWavesView;
        // Integer.MAX_VALUE ms, about 24.8 days, pushes the scheduled stop far out. A circle every
        // 1000 ms that lives 3000 ms keeps about three on screen.
        WaveConfig config = new WaveConfig.Builder()
                .setStyle(Paint.Style.FILL)
                .setColor(Color.parseColor("#f79859"))
                .setTotalDuration(Integer.MAX_VALUE)
                .setSpawnInterval(1000)
                .setWaveDuration(3000L)
                .setMaxRadiusRate(0.75f)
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
