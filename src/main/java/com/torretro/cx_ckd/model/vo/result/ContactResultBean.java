/*
 * Holds a contact reply with a ContactBean list and a customer phone, and a toString that prints
 * those two fields plus the inherited ones.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.ContactBean;

import java.util.List;

/**
 * The contact list and customer phone are top-level fields beside the inherited ones.
 */
public class ContactResultBean extends BaseRespose {

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ContactBean> contactDtoList;
    private String customerPhone;

    public List<ContactBean> getContactDtoList() {
        return contactDtoList;
    }

    public void setContactDtoList(List<ContactBean> contactDtoList) {
        this.contactDtoList = contactDtoList;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    /**
     * Reads msg, success, data, dec, st and ul directly from BaseRespose, so those fields must
     * stay visible to subclasses. Renaming them there breaks this method.
     */
    @Override
    public String toString() {
        return "ContactResultBean{" +
                "contactDtoList=" + contactDtoList +
                ", customerPhone='" + customerPhone + '\'' +
                ", msg='" + msg + '\'' +
                ", success='" + success + '\'' +
                ", data=" + data +
                ", dec='" + dec + '\'' +
                ", st='" + st + '\'' +
                ", ul='" + ul + '\'' +
                '}';
    }
}
