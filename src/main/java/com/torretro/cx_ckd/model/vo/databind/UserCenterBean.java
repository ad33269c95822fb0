package com.torretro.cx_ckd.model.vo.databind;

import android.graphics.drawable.Drawable;

/**
 * 用户中心的Bean
 */
public class UserCenterBean {
    /**
     * 左侧图片
     */
    public Drawable icon;
    /**
     * 标题
     */
    public String title;
    /**
     * 内容描述
     */
    public String content;
    /**
     * 红点可见 GONE/VISIBLE
     */
    public int pointVisibility;
}
