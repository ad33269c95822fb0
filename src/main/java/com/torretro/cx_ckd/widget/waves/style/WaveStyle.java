/*
 * Base for styles that configure a MapWavesView in attach, keep it, and later start it.
 */
package com.torretro.cx_ckd.widget.waves.style;

import com.torretro.cx_ckd.widget.waves.MapWavesView;

public abstract class WaveStyle {

    protected MapWavesView view;

    public abstract WaveStyle attach(MapWavesView mapWavesView);

    public abstract void start();


}
