/*
 * Pairs a display string with a selected flag, both public fields read and written directly, with
 * no accessors.
 */
package com.torretro.cx_ckd.model.vo.item;

public class SelectBean {
    public String contentShow;// 展示
    public boolean isSelect; // 是否选中

    public SelectBean() {
    }

    public SelectBean(String contentShow, boolean isSelect) {
        this.contentShow = contentShow;
        this.isSelect = isSelect;
    }
}
