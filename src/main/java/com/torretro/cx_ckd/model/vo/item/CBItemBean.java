/*
 * Holds a single status string with a getter and a setter.
 */
package com.torretro.cx_ckd.model.vo.item;

public class CBItemBean  {

    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
