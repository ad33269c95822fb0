/*
 * Wraps the result map of an Alipay payment, copying resultStatus, result and memo. A null map or
 * a missing status leaves resultStatus empty rather than null, so comparisons against it need no
 * null check.
 */
package com.galvalor.core.component.pay.alipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus (9000 paid, 8000 processing, 4000 failed,
 * 6001 cancelled, 6002 network error), result and memo.
 */
public class PayResult {

    private String resultStatus = "";
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            if (rawResult.get("resultStatus") != null) {
                resultStatus = rawResult.get("resultStatus");
            }
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
