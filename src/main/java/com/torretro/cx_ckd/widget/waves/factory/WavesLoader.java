/*
 * Creates a wave style by reflection through its no-argument constructor; any failure is printed
 * and null is returned, so callers must check for null.
 */
package com.torretro.cx_ckd.widget.waves.factory;

import com.torretro.cx_ckd.widget.waves.style.WaveStyle;

public class WavesLoader {

    public static <T extends WaveStyle>T create(Class<T> clz) {
        T waves = null;
        try {
            Class clzz = Class.forName(clz.getName());
            waves       = (T) clzz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return waves;
    }
}
