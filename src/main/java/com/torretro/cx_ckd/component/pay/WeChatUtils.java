/*
 * Checks whether the WeChat client can take a request, and can also tell the user with a toast
 * when it cannot.
 */
package com.torretro.cx_ckd.component.pay;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torretro.cx_ckd.DApplication;
import com.torretro.cx_ckd.R;
import com.torretro.cx_ckd.component.toast.ToastUtil;

/**
 * 微信支付插件
 */
public class WeChatUtils {

    public static boolean isWeChatAvailable(){
        IWXAPI api = WXAPIFactory.createWXAPI(DApplication.getApplicationContext(), "WECHAT_APP_ID_PLACEHOLDER");
        // Both conditions must hold: the app must be installed and its API must be supported, so
        // either one failing gives false.
        if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
            return false;
        }
        return true;
    }

    public static boolean ensureWeChatAvailable(){
        boolean result = isWeChatAvailable();
        if(!result){
            ToastUtil.show(DApplication.getApplicationContext().getString(R.string.pay_error_wechat_noclient));
        }
        return result;
    }
}
