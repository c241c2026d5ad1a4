/*
 * Copies two entries of a payment result map into fields that can only be read.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import java.util.Map;

/**
 * The answer of an Alipay payment, read from the map PayTask.payV2 returns (keys resultStatus
 * and result). resultStatus "9000" means paid, "8000" still being confirmed.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, and so does a missing key.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Prints both raw values as read, for logging.
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                '}';
    }
}
