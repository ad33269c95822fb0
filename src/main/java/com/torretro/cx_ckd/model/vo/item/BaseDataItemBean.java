/*
 * Holds one system dictionary entry and tells which purpose it serves. Each isXxx method compares
 * one fixed type label against dictType. The labels all differ, so at most one of them is true for
 * an entry, and none is true when the type is not listed.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;

/**
 * 系统字典项。dictType 标明用途（下面的 isXxx 按它判断），dictValue 是对应的地址或内容
 */
public class BaseDataItemBean implements Serializable {

    /**
     * The fields are filled by the setters or by JSON mapping. An entry whose type matches no
     * label is simply reported false by every check.
     */
    private String dictName;// 名称
    private String dictType;// 类型
    private String dictValue;// 值

    /**
     * The literal label is the receiver, so a null dictType gives false instead of throwing.
     */
    private boolean isType(String type) {
        return type.equals(dictType);
    }

    public boolean isNoticeDetail() {
        return isType("公告详情");
    }

    public boolean isUseProtocol() {
        return isType("帮助");
    }

    public boolean isRegisterAgreementProtocol() {
        return isType("用户协议");
    }

    public boolean isFlightServiceProtocol() {
        return isType("接送机服务协议");
    }

    /** The explanation page; the entry of type 开票说明 holds the explanation as JSON {"data":[{"desc":…}]}. */
    public boolean isInvoiceDesc() {
        return isType("开票说明页面");
    }

    public boolean isDriverRecruitment() {
        return isType("司机招募");
    }

    public boolean isSecurityDirections() {
        return isType("安全说明");
    }

    public boolean isCallThePolice() {
        return isType("报警说明");
    }

    public boolean isProtectionPrivacyNumber() {
        return isType("号码保护");
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictType() {
        return dictType;
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }
}
