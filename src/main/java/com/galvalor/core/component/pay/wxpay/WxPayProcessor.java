/*
 * Drives a WeChat payment inside PayActivity: start parses the JSON payload into a PayReq and
 * sends it through the WeChat API. Responses arrive when an intent is passed to handleIntent,
 * either from the constructor with the launch intent or from setIntent via onNewIntent. onResp
 * maps the response code to a result code and memo and finishes the activity directly on the
 * calling thread, with a JSON copy of the response.
 */
package com.galvalor.core.component.pay.wxpay;

import android.content.Intent;
import android.text.TextUtils;

import com.galvalor.core.component.log.DLog;
import com.galvalor.core.component.pay.PayActivity;
import com.galvalor.core.component.pay.PayProcessor;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WxPayProcessor implements PayProcessor, IWXAPIEventHandler {
    private IWXAPI api;
    private PayActivity activity;
    private String sign;

    public WxPayProcessor(PayActivity activity, String sign) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(this.activity, null);
        // If the launch intent already carries a response, onResp can run here, before start.
        api.handleIntent(activity.getIntent(), this);
        this.sign = sign;
    }

    public void setIntent(Intent intent) {
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void start() {
        // Reported as code -2 when the WeChat app is missing or api is null; no request is sent.
        if (!isWxInstalled()) {
            deliverResult(-2, "无法初始化支付平台", "");
            return;
        }

        PayReq request;
        try {
            // appId, partnerId, prepayId, nonceStr, timeStamp and sign are all required; any
            // missing key throws and ends with code -4.
            JSONObject json = new JSONObject(sign);
            request = new PayReq();
            request.appId = json.getString("appId");
            request.partnerId = json.getString("partnerId");
            request.prepayId = json.getString("prepayId");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = json.getString("nonceStr");
            request.timeStamp = json.getString("timeStamp");
            request.sign = json.getString("sign");
        } catch (JSONException e) {
            e.printStackTrace();
            deliverResult(-4, "unknow error!", "");
            DLog.error(e, new Object[0]);
            return;
        }
        setIntent(activity.getIntent());
        // The app id comes from the payload, since the API was created with a null app id.
        api.registerApp(request.appId);
        api.sendReq(request);
    }

    @Override public String getVersion() {
        // Returns the supported API level as decimal text, or an empty string when api is null.
        return api != null ? "" + api.getWXAppSupportAPI() : "";
    }

    public boolean isWxInstalled() {
        return api != null ? api.isWXAppInstalled() : false;
    }

    @Override public void onReq(BaseReq baseReq) {
    }

    @Override public void onResp(BaseResp baseResp) {
        // 微信支付回调
        if (baseResp.getType() == 5) {
            // 根据回调返回码构造具体错误提示信息
            int extra_result_code;
            String extra_memo = null;
            // errCode 0 gives 1 with a null memo; -1, -3 and -4 give -1; -2 gives 0, which
            // PayActivity turns into RESULT_CANCELED; -5 gives -2; anything else gives -4. A
            // non-empty errStr overrides the fixed memo.
            switch (baseResp.errCode) {
                case 0:
                    extra_result_code = 1;
                    break;
                case -1:
                    extra_result_code = -1;
                    extra_memo = TextUtils.isEmpty(baseResp.errStr) ? "支付失败" : baseResp.errStr;
                    break;
                case -2:
                    extra_result_code = 0;
                    extra_memo = TextUtils.isEmpty(baseResp.errStr) ? "取消支付" : baseResp.errStr;
                    break;
                case -3:
                    extra_result_code = -1;
                    extra_memo = TextUtils.isEmpty(baseResp.errStr) ? "支付失败" : baseResp.errStr;
                    break;
                case -4:
                    extra_result_code = -1;
                    extra_memo = TextUtils.isEmpty(baseResp.errStr) ? "支付失败" : baseResp.errStr;
                    break;
                case -5:
                    extra_result_code = -2;
                    extra_memo = TextUtils.isEmpty(baseResp.errStr) ? "无法初始化支付平台" : baseResp.errStr;
                    break;
                default:
                    extra_result_code = -4;
                    extra_memo = TextUtils.isEmpty(baseResp.errStr) ? "unknow error!" : baseResp.errStr;
                    break;
            }
            String extra_result = buildResultJson(baseResp);
            deliverResult(extra_result_code, extra_memo, extra_result);
        }
    }

    public void deliverResult(int result_code, String memo, String result) {
        // Skipped once the activity is finishing, so a second response or a finish from onResume
        // does not set the result twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finishWithResult(result_code, memo, result);
        }
    }

    private String buildResultJson(BaseResp baseResp) {
        JSONObject json = new JSONObject();
        try {
            // A null errStr, transaction or openId leaves that key out, since JSONObject.put
            // removes the key for a null value; a JSONException keeps the fields put so far.
            json.put("errCode", baseResp.errCode);
            json.put("errStr", baseResp.errStr);
            json.put("transaction", baseResp.transaction);
            json.put("openId", baseResp.openId);
            json.put("type", baseResp.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
