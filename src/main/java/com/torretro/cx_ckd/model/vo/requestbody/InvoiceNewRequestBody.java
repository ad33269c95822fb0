/*
 * Gathers everything an invoice request sends: the title and tax details, the amount, the trips it
 * covers, the receiver's contact and postal details, a remark, and three int codes. It is a plain
 * holder filled through setters. No field is checked or derived from another, so the caller must
 * keep related fields consistent, such as the trip list and the trip count. Unset strings stay
 * null and unset ints stay 0, which for invoiceType reads as personal and for invoiceReceiveType
 * as paper.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

/**
 * 开发票
 */
public class InvoiceNewRequestBody {

    private String companyType;// 抬头类型
    private String taxType;// 发票类型
    private String companyName;
    private String companyTaxNo;// 税号
    /**
     * The amount travels as text, so its format is whatever the caller writes in, with no rounding
     * here.
     */
    private String money;
    /**
     * For trips "A", "B" and "C" the value is "A,B,C"; this class neither splits nor joins it.
     */
    private String orderIds;// 订单号，逗号分隔
    private String receiver;
    private String receiverPhone;
    private String receiverEmail;
    private String area;
    private String address;
    private String zipCode;
    private String invoiceDesc;// 备注
    private int invoiceType;// 1 企业 0 个人
    private int invoiceReceiveType;// 0 纸质 1 电子
    /**
     * Set by the caller, not counted from orderIds; with the three ids above it should be 3.
     */
    private int invoiceNum;// 行程数

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(String orderIds) {
        this.orderIds = orderIds;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getInvoiceDesc() {
        return invoiceDesc;
    }

    public void setInvoiceDesc(String invoiceDesc) {
        this.invoiceDesc = invoiceDesc;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceReceiveType() {
        return invoiceReceiveType;
    }

    public void setInvoiceReceiveType(int invoiceReceiveType) {
        this.invoiceReceiveType = invoiceReceiveType;
    }

    public int getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(int invoiceNum) {
        this.invoiceNum = invoiceNum;
    }
}
