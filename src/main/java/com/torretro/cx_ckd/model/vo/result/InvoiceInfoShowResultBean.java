package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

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

    public static class ListBean {

        private int id;
        private String companyType;// 抬头类型
        private String taxType;// 发票类型
        private String companyName;
        private String companyTaxNo;// 税号
        private String contactName;
        private String contactPhone;
        private String area;
        private String address;
        private String bakstr1;// 邮编

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getBakstr1() {
            return bakstr1;
        }

        public void setBakstr1(String bakstr1) {
            this.bakstr1 = bakstr1;
        }
    }
}
