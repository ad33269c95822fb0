/*
 * Holds the display data for a CommonJmpView row: titles, right-hand text and hint, an icon or
 * image URL, and integer visibility values for the dot and the arrow.
 */
package com.torretro.cx_ckd.model.vo.databind;

import android.graphics.drawable.Drawable;

public class CommonJmpViewBean {
    public String title;
    public String rightText;
    public String rightTextHint;
    public Drawable icon;
    public String imageUrl;
    public int dotVisibility;
    public int arrowVisibility;
    /**
     * 标题下方的提示文字
     */
    public String titleHint;
}
