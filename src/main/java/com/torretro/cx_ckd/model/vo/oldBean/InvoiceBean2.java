/*
 * Holds one invoice history entry: an id, the application time as a string, a header, a type flag,
 * a status and an amount. A default-built bean has invoiceType 0, which is the personal type.
 * status is a bare int whose codes are not defined in this class. totalAmount is a double, so
 * adding up amounts can introduce binary rounding.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

/**
 * 开票历史
 */
public class InvoiceBean2 {

    private String id;
    private String applyDate;// 申请时间
    private String companyName;// 发票抬头
    private int invoiceType;// 1 企业 0 个人
    private int status;// 开票状态
    private double totalAmount;// 金额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
