/*
 * Holds an invoice's delivery and company details: address, area, company name, tax number and
 * type, contact and customer phones, receiver email, receive type and tax type, each with a plain
 * getter and setter. equals and hashCode cover every field, so two bodies with the same values
 * compare equal and hash alike. toString lists all fields for logging. All fields are mutable, so
 * an instance used as a key in a HashMap or HashSet must not be changed after insertion, or
 * lookups miss it.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import java.io.Serializable;

public class InvoiceSetRequesBody implements Serializable {
    private String address;
    private String area;
    private String bakstr1;
    private String companyName;
    private String companyTaxNo;
    private String companyType;
    private String contactName;
    private String contactPhone;
    private String customerPhone;
    /**
     * An int, so it defaults to 0 and never null. equals compares it first and hashCode adds it
     * directly.
     */
    private int invoiceReceiveType;
    private String receiverEmail;
    /**
     * Starts with a fixed literal, so a new instance is never equal to one whose taxType was set
     * to null or another value.
     */
    private String taxType = "普票";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBakstr1() {
        return bakstr1;
    }

    public void setBakstr1(String bakstr1) {
        this.bakstr1 = bakstr1;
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

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public int getInvoiceReceiveType() {
        return invoiceReceiveType;
    }

    public void setInvoiceReceiveType(int invoiceReceiveType) {
        this.invoiceReceiveType = invoiceReceiveType;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public String getTaxType() {
        return taxType;
    }

    /**
     * Accepts null; equals and hashCode both handle a null taxType.
     */
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    /**
     * Prints every field, with nulls appearing as the word null inside quotes.
     */
    @Override
    public String toString() {
        return "InvoiceSetRequesBody{" +
                "address='" + address + '\'' +
                ", area='" + area + '\'' +
                ", bakstr1='" + bakstr1 + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyTaxNo='" + companyTaxNo + '\'' +
                ", companyType='" + companyType + '\'' +
                ", contactName='" + contactName + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", invoiceReceiveType=" + invoiceReceiveType +
                ", receiverEmail='" + receiverEmail + '\'' +
                ", taxType='" + taxType + '\'' +
                '}';
    }

    /**
     * Compares all twelve fields. Each String comparison is null-safe: two nulls match, and a null
     * never matches a non-null value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an InvoiceInfoBody is never equal to a plain
        // InvoiceSetRequesBody even with identical shared fields. This keeps equals symmetric with
        // the subclass override.
        if (o == null || getClass() != o.getClass()) return false;

        InvoiceSetRequesBody that = (InvoiceSetRequesBody) o;

        if (invoiceReceiveType != that.invoiceReceiveType) return false;
        if (address != null ? !address.equals(that.address) : that.address != null) return false;
        if (area != null ? !area.equals(that.area) : that.area != null) return false;
        if (bakstr1 != null ? !bakstr1.equals(that.bakstr1) : that.bakstr1 != null) return false;
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null)
            return false;
        if (companyTaxNo != null ? !companyTaxNo.equals(that.companyTaxNo) : that.companyTaxNo != null)
            return false;
        if (companyType != null ? !companyType.equals(that.companyType) : that.companyType != null)
            return false;
        if (contactName != null ? !contactName.equals(that.contactName) : that.contactName != null)
            return false;
        if (contactPhone != null ? !contactPhone.equals(that.contactPhone) : that.contactPhone != null)
            return false;
        if (customerPhone != null ? !customerPhone.equals(that.customerPhone) : that.customerPhone != null)
            return false;
        if (receiverEmail != null ? !receiverEmail.equals(that.receiverEmail) : that.receiverEmail != null)
            return false;
        // The last comparison returns its own result directly instead of falling through to true.
        return taxType != null ? taxType.equals(that.taxType) : that.taxType == null;

    }

    /**
     * Folds the fields in declaration order with multiplier 31, with a null String contributing 0.
     * For example, if every String including taxType is null and invoiceReceiveType is 1, the
     * result stays 0 through customerPhone. It then becomes 1, then 31 after receiverEmail, then
     * 961 after taxType. Overflow simply wraps, as int arithmetic does.
     */
    @Override
    public int hashCode() {
        int result = address != null ? address.hashCode() : 0;
        result = 31 * result + (area != null ? area.hashCode() : 0);
        result = 31 * result + (bakstr1 != null ? bakstr1.hashCode() : 0);
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (companyTaxNo != null ? companyTaxNo.hashCode() : 0);
        result = 31 * result + (companyType != null ? companyType.hashCode() : 0);
        result = 31 * result + (contactName != null ? contactName.hashCode() : 0);
        result = 31 * result + (contactPhone != null ? contactPhone.hashCode() : 0);
        result = 31 * result + (customerPhone != null ? customerPhone.hashCode() : 0);
        result = 31 * result + invoiceReceiveType;
        result = 31 * result + (receiverEmail != null ? receiverEmail.hashCode() : 0);
        result = 31 * result + (taxType != null ? taxType.hashCode() : 0);
        return result;
    }
}
