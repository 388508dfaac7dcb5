// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android, not served by any registry here).
// Billing is never performed: every payment answers unpaid, "6001" (user cancelled), unless a
// test's own call set the next answer with setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One Alipay payment.
 */
public class PayTask {
    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Answers the result map (keys "resultStatus", "result", "memo"): "6001" with an empty
     * result, or the answer a test set for this one call.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> answer = nextResult;
                nextResult = null;
                return answer;
            }
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "6001");
        answer.put("result", "");
        answer.put("memo", "用户取消");
        return answer;
    }

    /**
     * Test hook: the next payV2 call (only that one) answers this status and result.
     */
    public static void setNextResultForTest(String resultStatus, String result) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", result == null ? "" : result);
        answer.put("memo", "");
        synchronized (PayTask.class) {
            nextResult = answer;
        }
    }
}
