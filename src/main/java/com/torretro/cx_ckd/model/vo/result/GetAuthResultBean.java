/*
 * Holds three path strings (front, back and other) as top-level fields beside the inherited reply
 * fields, with plain getters and setters.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class GetAuthResultBean extends BaseRespose {

    /**
     * Each path is stored as given, with no check that it is well formed or non-null.
     */
    private String idCardPathFront;
    private String idCardPathBack;
    private String otherPath;

    public String getIdCardPathFront() {
        return idCardPathFront;
    }

    public void setIdCardPathFront(String idCardPathFront) {
        this.idCardPathFront = idCardPathFront;
    }

    public String getIdCardPathBack() {
        return idCardPathBack;
    }

    public void setIdCardPathBack(String idCardPathBack) {
        this.idCardPathBack = idCardPathBack;
    }

    public String getOtherPath() {
        return otherPath;
    }

    public void setOtherPath(String otherPath) {
        this.otherPath = otherPath;
    }
}
