/*
 * Sets up a MapWavesView for a short filled orange wave; start runs the view only if attach has
 * set it.
 */
package com.torretro.cx_ckd.widget.waves.style;

import android.graphics.Color;
import android.graphics.Paint;

import com.torretro.cx_ckd.widget.waves.MapWavesView;
import com.torretro.cx_ckd.widget.waves.config.WaveConfig;

public class SolidWaveStyle extends WaveStyle {

    @Override
    public WaveStyle attach(MapWavesView mapWavesView) {
        this.view = mapWavesView;
        // totalDuration keeps its 1000 ms default, so with a 1500 ms interval the view stops
        // before the emitter's second run. Only the first circle appears, and it lives 1000 ms.
        WaveConfig config = new WaveConfig.Builder()
                .setStyle(Paint.Style.FILL)
                .setColor(Color.parseColor("#f79859"))
                .setSpawnInterval(1500)
                .setWaveDuration(1000L)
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
