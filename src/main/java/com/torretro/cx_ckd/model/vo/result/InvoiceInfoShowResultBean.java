package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.requestbody.InvoiceInfoBody;

import java.util.List;

/**
 * 发票抬头列表
 */
public class InvoiceInfoShowResultBean extends BaseRespose {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /** A saved title: the pages read it both as this and as the InvoiceInfoBody they edit and send back. */
    public static class ListBean extends InvoiceInfoBody {
    }
}
