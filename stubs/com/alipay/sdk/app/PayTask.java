/*
 * Stand-in for the Alipay SDK's PayTask (the SDK is not served by any registry here). A billing
 * stand-in: no payment can be made through it, so every payment answers unpaid. Only a test may
 * set another answer, through setResultStatusForTests.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status this stand-in answers: not 9000 (paid) and not 8000 (pending), so unpaid. */
    public static final String STATUS_UNPAID = "4000";

    private static volatile String resultStatusForTests;

    /**
     * The activity is ignored here, as are payV2's order and loading flag; the real PayTask uses
     * them to open Alipay's payment page.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Answers at once with the keys resultStatus, result and memo; the status is unpaid unless a
     * test set another.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatusForTests != null ? resultStatusForTests : STATUS_UNPAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_UNPAID.equals(status) ? "Alipay is not available here; nothing was paid" : "");
        return result;
    }

    /** For tests only: the status the next payments answer; null restores unpaid. */
    public static void setResultStatusForTests(String resultStatus) {
        resultStatusForTests = resultStatus;
    }
}
