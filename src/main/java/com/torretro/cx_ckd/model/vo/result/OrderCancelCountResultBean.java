/*
 * Reads whether the passenger may still cancel, with a message to show.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 取消次数
 */
public class OrderCancelCountResultBean extends BaseRespose {

    /**
     * Primitive, so an absent value reads false, meaning no more cancels.
     */
    private boolean b;// 是否还能取消
    private String info;// 提示文字

    public boolean isB() {
        return b;
    }

    public void setB(boolean b) {
        this.b = b;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
