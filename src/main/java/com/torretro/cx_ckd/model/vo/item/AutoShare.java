/*
 * Extends the base response with the auto-share flag, its start and end time strings and a phone
 * number. It can be cloned, can be updated in place from another instance, and prints both its own
 * and the inherited response fields.
 */
package com.torretro.cx_ckd.model.vo.item;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 实时分获取车信息
 */
public class AutoShare extends BaseRespose implements Cloneable {

    private String autoEntTime;
    private int autoShare;
    private String autoStartTime;
    private String phone;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAutoEntTime() {
        return autoEntTime;
    }

    public void setAutoEntTime(String autoEntTime) {
        this.autoEntTime = autoEntTime;
    }

    public int getAutoShare() {
        return autoShare;
    }

    public void setAutoShare(int autoShare) {
        this.autoShare = autoShare;
    }

    public String getAutoStartTime() {
        return autoStartTime;
    }

    public void setAutoStartTime(String autoStartTime) {
        this.autoStartTime = autoStartTime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Copies only the four auto-share fields; the inherited response fields stay as they were.
     * Null input is ignored, and it returns this so calls can be chained.
     */
    public AutoShare updateSelf(AutoShare otherAutoShare) {
        if (otherAutoShare != null) {
            this.autoEntTime = otherAutoShare.autoEntTime;
            this.autoStartTime = otherAutoShare.autoStartTime;
            this.autoShare = otherAutoShare.autoShare;
            this.phone = otherAutoShare.phone;
        }
        return this;
    }

    @Override
    public String toString() {
        // Reads the inherited fields msg, success, data, dec, st and ul directly, so they must
        // stay accessible from subclasses.
        return "AutoShare{" +
                "autoEntTime='" + autoEntTime + '\'' +
                ", autoShare=" + autoShare +
                ", autoStartTime='" + autoStartTime + '\'' +
                ", phone='" + phone + '\'' +
                ", msg='" + msg + '\'' +
                ", success='" + success + '\'' +
                ", data=" + data +
                ", dec='" + dec + '\'' +
                ", st='" + st + '\'' +
                ", ul='" + ul + '\'' +
                '}';
    }
}
