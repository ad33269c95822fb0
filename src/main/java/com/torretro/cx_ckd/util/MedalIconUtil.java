/*
 * Maps a medal level to its drawable: 1 is bronze, 2 silver, 3 gold and 4 diamond.
 */
package com.torretro.cx_ckd.util;

import com.torretro.cx_ckd.R;

public class MedalIconUtil {

    /**
     * 返回勋章图标
     */
    public static int getMedalIcon(int medalLevel){
        // Any level outside 1 to 4, including 0, returns -1 rather than a drawable id.
        int medalIcon = -1;
        switch (medalLevel){
            case 1:
                medalIcon = R.drawable.icon_bronze;
                break;
            case 2:
                medalIcon = R.drawable.icon_silver_medal;
                break;
            case 3:
                medalIcon = R.drawable.icon_glod_medal;
                break;
            case 4:
                medalIcon = R.drawable.icon_diamond;
                break;
        }
        return medalIcon;
    }
}
