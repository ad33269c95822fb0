/*
 * Carries one top-level complaintLable string beside the inherited reply fields, using the raw
 * BaseRespose with no data type.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class ComplaintLabelResultBean extends BaseRespose {

    private String complaintLable;

    public String getComplaintLable() {
        return complaintLable;
    }

    public void setComplaintLable(String complaintLable) {
        this.complaintLable = complaintLable;
    }
}
