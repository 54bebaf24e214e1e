// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk:alipaysdk-android), which no registry serves.
// Nothing is paid: payV2 answers as if the user cancelled (resultStatus "6001"). Only a test may put the
// paid answer into resultStatus, from a class among the tests in this package (PaidAlipay).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** What payV2 answers: "6001" = cancelled by the user. */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "no payment in this build");
        return result;
    }
}
