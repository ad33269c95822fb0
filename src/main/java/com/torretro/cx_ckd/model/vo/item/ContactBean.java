/*
 * Extends the generic base response with contact name, contact phone, customer phone and an id,
 * and prints them along with the inherited response fields.
 */
package com.torretro.cx_ckd.model.vo.item;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * The type parameter is passed straight through to BaseRespose, so T is the type of the inherited
 * data field.
 */
public class ContactBean<T> extends BaseRespose<T>{

    private String conectName;
    private String conectPhone;
    private String customerPhone;
    private String id;

    public String getConectName() {
        return conectName;
    }

    public void setConectName(String conectName) {
        this.conectName = conectName;
    }

    public String getConectPhone() {
        return conectPhone;
    }

    public void setConectPhone(String conectPhone) {
        this.conectPhone = conectPhone;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints the four contact fields followed by the inherited msg, success, data, dec, st and
        // ul.
        return "ContactBean{" +
                "conectName='" + conectName + '\'' +
                ", conectPhone='" + conectPhone + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", id='" + id + '\'' +
                ", msg='" + msg + '\'' +
                ", success='" + success + '\'' +
                ", data=" + data +
                ", dec='" + dec + '\'' +
                ", st='" + st + '\'' +
                ", ul='" + ul + '\'' +
                '}';
    }
}
