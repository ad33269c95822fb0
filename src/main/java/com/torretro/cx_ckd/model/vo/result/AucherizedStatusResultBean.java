/*
 * Reads the real-name verification status as a string code, with a message to show.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 实名认证状态
 */
public class AucherizedStatusResultBean extends BaseRespose {

    /**
     * Compared as text, so a caller checks "-1", not the int -1.
     */
    private String status;// 0 未认证 1 通过 2 认证中 -1 失败
    private String description;// 提示文字

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
