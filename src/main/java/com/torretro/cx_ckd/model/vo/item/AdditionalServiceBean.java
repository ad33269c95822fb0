/*
 * Holds the extra services chosen for an order as service id strings, plus an ID-card number and
 * name. It can collect ids from ServicesBean items, copy another instance's data, and check
 * whether the identity fields are complete and well-formed whenever any service is chosen.
 */
package com.torretro.cx_ckd.model.vo.item;

import android.text.TextUtils;

import com.torretro.cx_ckd.widget.edittext.util.IdCardUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 额外服务信息
 */

public class AdditionalServiceBean implements Serializable {

    private List<String> servicesList;//附加服务列表

    private String idNumber;//身份证信息
    private String idName;//身份证姓名

    public List<String> getServicesList() {
        return servicesList;
    }

    public void setServicesList(List<String> servicesList) {
        this.servicesList = servicesList;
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

    /**
     * Appends ids to any existing list without clearing it, so calling it twice adds the same ids
     * twice. Blank ids are skipped. Null or empty input returns early and leaves a null list null.
     */
    public void initServiceList(List<ServicesBean> servicesBeens){
        if(servicesBeens == null || servicesBeens.isEmpty()){
            return;
        }
        if(servicesList == null){
            servicesList = new ArrayList<>();
        }
        for(ServicesBean servicesBean : servicesBeens){
            if(!TextUtils.isEmpty(servicesBean.getId())){
                servicesList.add(servicesBean.getId());
            }
        }
    }
    
    /**
     * Copies the three fields; null input leaves this object unchanged. The list reference is
     * shared, not copied, so later appends through either bean show in both.
     */
    public void setAdditionalServiceBean(AdditionalServiceBean additionalServiceBean) {
        if(additionalServiceBean!=null) {
            this.idNumber = additionalServiceBean.getIdNumber();
            this.servicesList = additionalServiceBean.getServicesList();
            this.idName = additionalServiceBean.getIdName();
        }
    }

    /**
     * The order of checks decides the code. With no services the result is always 0. A missing ID
     * number gives 1, and a bad format gives 3 before the name is checked. For example, with
     * services ["a"], a valid number and an empty name, it returns 2.
     */
    public int invalid(){//0:有效，1:身份证为空，2:姓名为空，3,身份证格式不正确
        if(servicesList == null || servicesList.isEmpty()){
            return 0;
        }
        if(!TextUtils.isEmpty(idNumber)){
            IdCardUtil cardUtil = new IdCardUtil(idNumber);//身份证验证
            if(cardUtil.validate() != 0){
                //身份证格式错误
                return 3;
            }
            if(TextUtils.isEmpty(idName)){
                //姓名为空
                return 2;
            }
        }else {
            //身份证为空
            return 1;
        }
        return 0;
    }
}
