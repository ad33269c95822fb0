package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.ContactBean;

import java.util.List;

/**
 * The type parameter only types the inherited data payload. The contact list and customer phone
 * are separate top-level fields and do not depend on T.
 */
public class ContactResultBean<T> extends BaseRespose<T> {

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
     * This reads the inherited fields msg, success, data, dec, st and ul directly, so they must
     * stay visible to subclasses.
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
