/*
 * Runs an Alipay payment on PayActivity's executor thread: run calls PayTask.payV2 with the signed
 * order string, maps the returned status to a numeric result code and posts it through the
 * activity's ResultHandler, which finishes the activity on the handler's thread.
 */
package com.galvalor.core.component.pay.alipay;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.galvalor.core.component.pay.PayActivity;
import com.galvalor.core.component.pay.PayHelper;
import com.galvalor.core.component.pay.PayProcessor;

import java.util.Map;

public class AlipayProcessor implements PayProcessor, Runnable {
    private PayActivity activity;
    private String sign;
    private PayTask payTask;

    public AlipayProcessor(PayActivity activity, String sign) {
        this.activity = activity;
        this.sign = sign;
    }

    /**
     * PayActivity executes this class through run because it is a Runnable, so start is not its
     * entry point there.
     */
    @Override
    public void start() {
    }

    @Override public void run() {
        // Created lazily and shared with getVersion, so whichever runs first builds it.
        if (payTask == null) {
            payTask = new PayTask(activity);
        }
        Map<String, String> result = payTask.payV2(sign, true);
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();

        int extra_result_code;
        // Statuses not listed, e.g. "5000", fall to -4; an empty memo is replaced with a fixed
        // text before delivery.
        switch (resultStatus) {
            case "9000":
                extra_result_code = 1;
                break;
            case "8000":
                extra_result_code = -3;
                break;
            case "6002":
            case "4000":
                extra_result_code = -1;
                break;
            case "6001":
                extra_result_code = 0;
                break;
            default:
                // 其他失败
                extra_result_code = -4;
                break;
        }
        deliverResult(extra_result_code, TextUtils.isEmpty(payResult.getMemo()) ? "unknow error!" : payResult.getMemo(), payResult.toString());
    }

    @Override
    public String getVersion() {
        if (payTask == null) {
            payTask = new PayTask(activity);
        }
        return payTask.getVersion();
    }

    public void deliverResult(int result_code, String memo, String result) {
        // Dropped when the activity or its handler is null, since the handler is the only route
        // back to the activity's thread.
        if (activity != null && activity.resultHandler != null) {
            Bundle data = new Bundle();
            data.putInt(PayHelper.RESULT_CODE, result_code);
            data.putString(PayHelper.MEMO, memo);
            data.putString(PayHelper.RESULT, result);
            Message message = new Message();
            message.setData(data);
            activity.resultHandler.sendMessage(message);
        }
    }
}
