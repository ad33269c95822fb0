package com.torretro.cx_ckd.util;

import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.model.prefs.config.DataConfig;

public class AppState {

    /**
     * True when the developer menu's "always show special pages" switch (guide and ad pages) is on.
     */
    public static boolean isActive() {
        return "1".equals(DataConfig.getInstance().get(DApplication.getApplicationContext(), DevMenuHelper.GUIDE_KEY));
    }
}
