/*
 * Carries two festival-name and car-icon-path pairs as plain Strings, each with a one-line getter
 * and setter. The second pair carries the yz prefix.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class GetImgsResultBean extends BaseRespose {

    private String festivalName;
    private String carIconPath;
    /**
     * The yz pair mirrors the first pair field for field; the two pairs are stored independently
     * and neither falls back to the other when null.
     */
    private String yzfestivalName;
    private String yzcarIconPath;

    public String getFestivalName() {
        return festivalName;
    }

    public void setFestivalName(String festivalName) {
        this.festivalName = festivalName;
    }

    public String getCarIconPath() {
        return carIconPath;
    }

    public void setCarIconPath(String carIconPath) {
        this.carIconPath = carIconPath;
    }

    public String getYzfestivalName() {
        return yzfestivalName;
    }

    public void setYzfestivalName(String yzfestivalName) {
        this.yzfestivalName = yzfestivalName;
    }

    public String getYzcarIconPath() {
        return yzcarIconPath;
    }

    public void setYzcarIconPath(String yzcarIconPath) {
        this.yzcarIconPath = yzcarIconPath;
    }
}
