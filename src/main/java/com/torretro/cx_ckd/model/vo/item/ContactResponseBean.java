/*
 * Pairs a contact name with a phone number as plain strings; neither value is checked or trimmed.
 */
package com.torretro.cx_ckd.model.vo.item;

/**
 * 一键报警短信的紧急联系人
 */
public class ContactResponseBean {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
