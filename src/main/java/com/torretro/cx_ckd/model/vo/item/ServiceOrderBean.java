/*
 * Describes a sub-order attached to an order: its id and status, details of the person doing the
 * airport pickup, identity-document fields, and a list of services. OrderDetailRequestBean holds
 * one of these and reads the id and status through its own getters, unboxing the status to int.
 * Every accessor stores or returns the reference unchanged, so the services list is shared with
 * callers, not copied.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;
import java.util.List;

public class ServiceOrderBean implements Serializable {

    private String serviceOrderId;  // 子订单号
    /**
     * Nullable here, but OrderDetailRequestBean.getServiceOrderStatus unboxes it whenever this
     * object is present, so it should be set before that call.
     */
    private Integer serviceOrderStatus;// 子订单状态

    private String acceptName;      //接机人姓名
    private String acceptPhone;     //接机人电话
    private String idName;          //证件名称
    private String idNumber;         //证件编号
    private String acceptHeadPic;    //接机人头像
    private String acceptCompany;    //接机人公司

    /**
     * No empty-list default; it stays null until setServices is called.
     */
    private List<ServicesBean> services;     //子订单服务详情

    public String getAcceptCompany() {
        return acceptCompany;
    }

    public void setAcceptCompany(String acceptCompany) {
        this.acceptCompany = acceptCompany;
    }

    public String getAcceptHeadPic() {
        return acceptHeadPic;
    }

    public void setAcceptHeadPic(String acceptHeadPic) {
        this.acceptHeadPic = acceptHeadPic;
    }

    public String getAcceptName() {
        return acceptName;
    }

    public void setAcceptName(String acceptName) {
        this.acceptName = acceptName;
    }

    public String getAcceptPhone() {
        return acceptPhone;
    }

    public void setAcceptPhone(String acceptPhone) {
        this.acceptPhone = acceptPhone;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getServiceOrderId() {
        return serviceOrderId;
    }

    public void setServiceOrderId(String serviceOrderId) {
        this.serviceOrderId = serviceOrderId;
    }

    public Integer getServiceOrderStatus() {
        return serviceOrderStatus;
    }

    public void setServiceOrderStatus(Integer serviceOrderStatus) {
        this.serviceOrderStatus = serviceOrderStatus;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public List<ServicesBean> getServices() {
        return services;
    }

    public void setServices(List<ServicesBean> services) {
        this.services = services;
    }
}
