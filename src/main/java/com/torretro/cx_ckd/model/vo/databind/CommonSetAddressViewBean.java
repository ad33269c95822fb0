/*
 * Holds the display fields for an address-setting row: the title, the right-hand text, the
 * description under the title and the left icon.
 */
package com.torretro.cx_ckd.model.vo.databind;

import android.graphics.drawable.Drawable;

public class CommonSetAddressViewBean {
    public String title; //title
    public String rightText; //右侧显示的内容
    public String titleDesc;//Title下方的示例文字
    public Drawable icon; // 左侧的icon
}
