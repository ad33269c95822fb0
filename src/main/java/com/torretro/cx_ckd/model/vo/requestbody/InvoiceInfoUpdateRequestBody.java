/*
 * Holds the values sent to update one saved invoice title: id, company, tax number, contact, area,
 * address and bakstr1. Two constructors fill it, and neither takes the customer phone as a
 * parameter.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import com.torretro.cx_ckd.session.UserManager;

public class InvoiceInfoUpdateRequestBody {
    private String id;
    private String customerPhone;
    private String companyName;
    private String companyTaxNo;
    private String contactName;
    private String companyType;
    private String contactPhone;
    private String taxType;
    private String area;
    private String address;
    private String bakstr1;

    /**
     * Leaves companyType and taxType null.
     */
    public InvoiceInfoUpdateRequestBody(String id, String companyName, String companyTaxNo, String contactName, String contactPhone, String area, String address, String bakstr1) {
        this.id=id;
        // The phone is taken from UserManager at construction time, not from the caller, so the
        // body carries whatever phone the session holds at that moment.
        this.customerPhone= UserManager.getInstance().getPhone();
        this.companyTaxNo = companyTaxNo;
        this.companyName=companyName;
        this.contactName = contactName;
        this.contactPhone=contactPhone;
        this.area = area;
        this.address = address;
        this.bakstr1 = bakstr1;
    }
    /**
     * Differs from the shorter constructor only in also setting companyType and taxType. A body
     * built with the shorter one carries neither value.
     */
    public InvoiceInfoUpdateRequestBody(String id,String  companyType,String taxType,String companyName, String companyTaxNo, String contactName, String contactPhone, String area, String address, String bakstr1) {
        this.id=id;
        this.customerPhone= UserManager.getInstance().getPhone();
        this.companyTaxNo = companyTaxNo;
        this.companyName=companyName;
        this.contactName = contactName;
        this.companyType=companyType;
        this.taxType=taxType;
        this.contactPhone=contactPhone;
        this.area = area;
        this.address = address;
        this.bakstr1 = bakstr1;
    }
}
