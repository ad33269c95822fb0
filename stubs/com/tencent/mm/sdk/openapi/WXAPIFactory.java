// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi.WXAPIFactory). WeChat counts as installed only when
// the package manager knows com.tencent.mm, which no run has, so payment answers "not installed" (unpaid). A test
// may install that package (Robolectric's package manager); sendReq then starts the WeChat app with the request
// as extras, and the answer is an intent the test sends back: handleIntent reads _wxapi_command_type (5 = pay)
// and _wxapi_baseresp_errcode (0 paid, -2 cancelled) into a BaseResp for the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registeredAppId = appId;

            private PackageInfo wechat() {
                try {
                    return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return null;
                }
            }

            @Override
            public boolean isWXAppInstalled() {
                return wechat() != null;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            /** The installed WeChat's version code, 0 when it is absent. */
            @Override
            public int getWXAppSupportAPI() {
                PackageInfo info = wechat();
                return info == null ? 0 : info.versionCode;
            }

            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!isWXAppInstalled()) {
                    return false;
                }
                Bundle extras = new Bundle();
                req.toBundle(extras);
                extras.putString("_wxapi_appid", registeredAppId);
                context.startActivity(new Intent(Intent.ACTION_MAIN).setPackage(WECHAT_PACKAGE)
                        .putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getExtras()));
                return true;
            }
        };
    }
}
