/*
 * Wraps a list of InvoiceBean2 entries under the field data, with plain get and set access.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

import java.util.List;

public class InvoiceBean {
    private List<InvoiceBean2> data;

    public List<InvoiceBean2> getData() {
        return data;
    }

    public void setData(List<InvoiceBean2> data) {
        this.data = data;
    }
}
