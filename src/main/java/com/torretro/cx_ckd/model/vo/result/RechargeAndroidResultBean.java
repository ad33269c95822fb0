/*
 * Holds a recharge response with the customer phone, an id and signing data for Alipay and WeChat
 * Pay. The Alipay data uses the nested AlipaySignRetBean declared here, and isAlipayVaildSign
 * reports whether that data carries a non-empty signature.
 */
package com.torretro.cx_ckd.model.vo.result;

import android.text.TextUtils;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.WechatPaySignRetBean;

public class RechargeAndroidResultBean extends BaseRespose {

    private String customerPhone;
    /**
     * Resolves to the nested AlipaySignRetBean below, not the item-package class of the same name,
     * because only WechatPaySignRetBean is imported.
     */
    private AlipaySignRetBean alipaySignRet;
    private WechatPaySignRetBean wechatPaySignRet;
    private String id;


    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public AlipaySignRetBean getAlipaySignRet() {
        return alipaySignRet;
    }

    public void setAlipaySignRet(AlipaySignRetBean alipaySignRet) {
        this.alipaySignRet = alipaySignRet;
    }

    public WechatPaySignRetBean getWechatPaySignRet() {
        return wechatPaySignRet;
    }

    public void setWechatPaySignRet(WechatPaySignRetBean wechatPaySignRet) {
        this.wechatPaySignRet = wechatPaySignRet;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAlipayVaildSign() {
        // True only when the bean exists and its sign is neither null nor empty. A sign of ""
        // gives false, but TextUtils.isEmpty does not trim, so a sign of only spaces passes.
        return alipaySignRet !=null && !TextUtils.isEmpty(alipaySignRet.getSign());
    }

    /**
     * Static, so the JSON-shaped data can be created without an outer instance.
     */
    public static class AlipaySignRetBean {
        /**
         * feeNum : 0.12
         * sign :
         */

        private String feeNum;
        private String sign;

        public String getFeeNum() {
            return feeNum;
        }

        public void setFeeNum(String feeNum) {
            this.feeNum = feeNum;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

}
