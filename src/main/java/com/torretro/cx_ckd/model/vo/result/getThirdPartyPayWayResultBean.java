/*
 * Reports which third-party payment methods are switched on, using two int flags rather than
 * booleans.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

/**
 * 用于向第三方公司获取 第三方支付列表
 */

public class getThirdPartyPayWayResultBean extends BaseRespose {

    /**
     * alipay : 1
     * weChat : 1
     */

    private int alipay; //Boolean，判断是否开启支付宝功能，1：开启，0：不开启
    private int weChat; //Boolean，判断是否开启微信功能，1：开启，0：不开启

    /**
     * Returns the raw flag. Compare it with 1, because an absent value stays 0, which means off.
     */
    public int getAlipay() {
        return alipay;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public int getWeChat() {
        return weChat;
    }

    public void setWeChat(int weChat) {
        this.weChat = weChat;
    }
}
