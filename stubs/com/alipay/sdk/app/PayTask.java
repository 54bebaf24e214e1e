// Stand-in for PayTask of the Alipay SDK (com.alipay.sdk:alipaysdk-android), which no registry serves.
// Nothing is paid: payV2 always answers as if the user cancelled (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "no payment in this build");
        return result;
    }
}
