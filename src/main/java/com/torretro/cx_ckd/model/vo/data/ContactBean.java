/*
 * A serializable contact holding a name, the chosen phone and the contact's full phone list. isMe
 * compares the chosen phone with the logged-in user's phone from UserManager.
 */
package com.torretro.cx_ckd.model.vo.data;

import com.torretro.cx_ckd.model.vo.item.SelectBean;
import com.torretro.cx_ckd.session.UserManager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 联系人（通讯录选取、本地历史、叫车人/乘车人）
 */
public class ContactBean implements Serializable {

    private String name;// 姓名
    private String phone;// 手机号
    public ArrayList<String> phones;// 通讯录中的全部号码
    /**
     * After deserialisation this is null, so list code must set the selection again.
     */
    private transient SelectBean data;// 列表选中状态，只在界面使用，不序列化

    /**
     * 是否是当前登录用户自己
     */
    public boolean isMe() {
        // A null phone is never the user. The match must be exact, so a number with spaces or a
        // country prefix compares false.
        return phone != null && phone.equals(UserManager.getInstance().getPhone());
    }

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

    public ArrayList<String> getPhones() {
        return phones;
    }

    public void setPhones(ArrayList<String> phones) {
        this.phones = phones;
    }

    public SelectBean getData() {
        return data;
    }

    public void setData(SelectBean data) {
        this.data = data;
    }
}
