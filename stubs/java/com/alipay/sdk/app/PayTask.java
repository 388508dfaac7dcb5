// Stand-in for the Alipay SDK (not served here). Billing is never performed: every payment answers
// unpaid, "6001" (user cancelled), unless a test set the next answer with setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;
    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** The result map: "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        synchronized (PayTask.class) {
            answer.put("resultStatus", nextStatus == null ? "6001" : nextStatus);
            answer.put("result", nextResult == null ? "" : nextResult);
            nextStatus = null;
            nextResult = null;
        }
        answer.put("memo", "");
        return answer;
    }

    /** Test hook: the next payV2 call (only that one) answers this status and result. */
    public static synchronized void setNextResultForTest(String resultStatus, String result) {
        nextStatus = resultStatus;
        nextResult = result;
    }
}
