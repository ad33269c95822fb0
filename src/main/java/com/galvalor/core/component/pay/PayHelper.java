/*
 * Starts payments: the public start methods pick a channel and call launchPay, which sends
 * payload, channel name and an optional caller bundle to a pay activity for a result. The intent
 * keys here are shared by PayActivity and the processors for both request and result extras.
 * Inside PayActivity, PayChannel and PayProcessorFactory turn the channel name back into a
 * processor.
 */
package com.galvalor.core.component.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.galvalor.core.component.pay.alipay.AlipayProcessor;
import com.galvalor.core.component.pay.wxpay.WxPayProcessor;

import java.util.EnumSet;

public class PayHelper {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String EXTRA_CHANNEL = "EXTRA_CHANNEL";
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
    /**
     * Result-side keys, read by the caller from the intent passed to onActivityResult.
     */
    public static final String RESULT_CODE = "extra_result_code";

    public static final String MEMO = "extra_memo";

    /** 返回结果 */
    public static final String RESULT = "extra_result";

    public static class PayProcessorFactory {
        public static PayProcessor create(PayActivity activity, PayChannel channel, String data) {
            PayProcessor result = null;
            // A null channel, or one with no case, yields null, and PayActivity then starts
            // nothing.
            if (channel != null) {
                switch (channel) {
                    case wxpay:
                        result = new WxPayProcessor(activity, data);
                        break;
                    case alipay:
                        result = new AlipayProcessor(activity, data);
                        break;
                    default:
                        break;
                }
            }
            return result;
        }
    }

    enum PayChannel {
        alipay, wxpay;
        public static PayChannel get(String name) {
            if (name != null) {
                EnumSet<PayChannel> set = EnumSet.allOf(PayChannel.class);
                for (PayChannel value : set) {
                    // Exact, case-sensitive match on the constant name: "wxpay" gives wxpay, while
                    // "WxPay" or null gives null.
                    if (name.equals(value.toString())) {
                        return value;
                    }
                }
            }
            return null;
        }
    }

    private static void launchPay(Activity activity, PayChannel channel, String data, Bundle extraBundle) {
        if (channel != null) {
            if (channel == PayChannel.wxpay) {
                String pkgName = activity.getPackageName();

                Intent intent = new Intent();
                // WeChat payments go to a WXPayEntryActivity under .wxapi in the caller's own
                // package, not to PayActivity; e.g. package a.b launches
                // a.b.wxapi.WXPayEntryActivity.
                intent.setComponent(new ComponentName(pkgName, pkgName + ".wxapi.WXPayEntryActivity"));
                intent.putExtra(EXTRA_CHANNEL, PayChannel.wxpay.toString());
                intent.putExtra(EXTRA_DATA, data);
                intent.putExtra(EXTRA_BUNDLE, extraBundle);

                // Both branches use request code 1010, so the caller's onActivityResult cannot
                // tell the channels apart by request code.
                activity.startActivityForResult(intent, 1010);
            } else {
                Intent intent = new Intent(activity, PayActivity.class);
                intent.putExtra(EXTRA_CHANNEL, channel.toString());
                intent.putExtra(EXTRA_DATA, data);
                intent.putExtra(EXTRA_BUNDLE, extraBundle);

                activity.startActivityForResult(intent, 1010);
            }
        }
    }

    /**
     * The variants without a bundle pass null, and the result intent then carries a null
     * EXTRA_BUNDLE.
     */
    public static void startAlipay(Activity activity, String data) {
        launchPay(activity, PayChannel.alipay, data, null);
    }

    public static void startAlipayWithBundle(Activity activity, String data, Bundle extraBundle) {
        launchPay(activity, PayChannel.alipay, data, extraBundle);
    }

    public static void startWxPayWithBundle(Activity activity, String data, Bundle extraBundle) {
        launchPay(activity, PayChannel.wxpay, data, extraBundle);
    }

    public static void startWxPay(Activity activity, String data) {
        launchPay(activity, PayChannel.wxpay, data, null);
    }
}
