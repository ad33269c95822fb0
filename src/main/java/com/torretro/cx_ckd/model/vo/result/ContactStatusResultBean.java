/*
 * Reports whether an emergency contact is set, as a string status where "1" means set.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 是否设置了紧急联系人
 */
public class ContactStatusResultBean extends BaseRespose {

    private String status;// 1 已设置

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
