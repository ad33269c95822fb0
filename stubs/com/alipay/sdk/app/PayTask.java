// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). The served AAR, run under Robolectric, answers
// "5000 repeated request" or "4000 system busy" depending on the clock, so it is not used. Here payment always
// ends unpaid, as a payer who closes the cashier: resultStatus 6001 (cancelled). Only a test may answer otherwise,
// by setting the package-private resultStatus/memo/result from a test class in this package.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    static String resultStatus = "6001";
    static String memo = "用户中途取消";
    static String result = "";

    public PayTask(Activity activity) {
    }

    /** Keys resultStatus, memo and result, as the real cashier returns them. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("memo", memo);
        answer.put("result", result);
        return answer;
    }

    public String getVersion() {
        return "15.8.40";
    }
}
