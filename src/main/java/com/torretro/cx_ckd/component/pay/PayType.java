/*
 * Maps each payment type to an integer code: ALIPAY gives 2, WECHATPAY gives 0, and REMAIN and
 * VIRTUALCOIN both give 3.
 */
package com.torretro.cx_ckd.component.pay;

/**
 * 支付类型封装
 */
public enum PayType {
    REMAIN, VIRTUALCOIN, ALIPAY, WECHATPAY;

    public int value() {
        switch (this) {
            case ALIPAY:
                return 2;
            case WECHATPAY:
                return 0;
            case REMAIN:
            case VIRTUALCOIN:
                return 3;
            default:
                return -1;
        }
    }
}
