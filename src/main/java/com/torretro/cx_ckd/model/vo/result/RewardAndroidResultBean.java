/*
 * Reads what a tip payment needs to start: the payment id, and sign data for Alipay and for WeChat
 * Pay in two separate beans.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;
import com.torretro.cx_ckd.model.vo.item.AlipaySignRetBean;
import com.torretro.cx_ckd.model.vo.item.WechatPaySignRetBean;

/**
 * 打赏支付
 */
public class RewardAndroidResultBean extends BaseRespose {

    private String id;// 支付单号
    private AlipaySignRetBean alipaySignRet;
    /**
     * Both sign beans stay null until set; a caller takes the one for the chosen payment method
     * and checks it before use.
     */
    private WechatPaySignRetBean wechatPaySignRet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
