/*
 * Reads one invoice's details for display: the delivery form, the total, the title and tax number,
 * a ready-made status text, the receiver's contact and postal details, a description, the courier
 * name and tracking number, and remarks. Status arrives as display text rather than a code, so it
 * can be shown with no mapping. Every field has a plain getter and setter with no checks. Strings
 * and the boxed total stay null until set, and invoiceReceiveType reads 0, paper, when unset.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 发票详情
 */
public class InvoiceOldInfoResultBean extends BaseRespose {

    private int invoiceReceiveType;// 0 纸质 1 电子
    /**
     * Boxed, so an absent total is null and formatting it needs a null check first.
     */
    private Double totalAmount;
    private String companyType;
    private String companyName;
    private String companyTaxNo;
    private String statusString;// 状态文字
    private String receiver;
    private String receiverPhone;
    private String receiverEmail;
    private String area;
    /**
     * Named receiverAddress here, while the invoice request uses address for this detail, so
     * values must be copied field by field and not matched by name.
     */
    private String receiverAddress;
    private String zipCode;
    /**
     * Likewise, invoiceDescription here pairs with invoiceDesc on the request side.
     */
    private String invoiceDescription;
    private String expressName;
    /**
     * Read together with expressName to show the courier and the tracking number.
     */
    private String expressNumber;
    private String remarks;

    public int getInvoiceReceiveType() {
        return invoiceReceiveType;
    }

    public void setInvoiceReceiveType(int invoiceReceiveType) {
        this.invoiceReceiveType = invoiceReceiveType;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyTaxNo() {
        return companyTaxNo;
    }

    public void setCompanyTaxNo(String companyTaxNo) {
        this.companyTaxNo = companyTaxNo;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getInvoiceDescription() {
        return invoiceDescription;
    }

    public void setInvoiceDescription(String invoiceDescription) {
        this.invoiceDescription = invoiceDescription;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
