/*
 * Carries the version string for the more-settings screen; it is set once through the constructor.
 */
package com.torretro.cx_ckd.model.vo.databind;

import java.io.Serializable;

/**
 * 更多设置的Bean
 */
public class SettingMoreBean implements Serializable{
    public String version;//当前版本信息

    public SettingMoreBean(String version) {
        this.version = version;
    }
}
