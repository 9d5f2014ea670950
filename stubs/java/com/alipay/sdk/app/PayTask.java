/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (app payment). Billing stand-in: no
 * payment can be made from this build, so every order answers unpaid (resultStatus "4000", order
 * payment failed) and nothing is charged.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Alipay's status for an order whose payment failed. */
    private static final String STATUS_PAY_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the order described by orderInfo. Called off the main thread; returns the result map
     * with the keys resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_PAY_FAILED);
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty()
                ? "empty order" : "payment is not available: the order stays unpaid");
        return result;
    }
}
