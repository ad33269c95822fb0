/*
 * Carries a top-level DerminalInformation list beside the inherited reply fields. The list stays
 * null until set and is returned as stored.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.oldBean.DerminalInformation;

import java.util.List;

public class GetAirportTerminalResultBean extends BaseRespose {

    private List<DerminalInformation> lists;

    public List<DerminalInformation> getLists() {
        return lists;
    }

    public void setLists(List<DerminalInformation> lists) {
        this.lists = lists;
    }
}
