// Stand-in for the Alipay SDK (com.alipay, not served by any registry): there is no
// Alipay here, so every payment answers "not paid" (resultStatus 4000) in the SDK's result format.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String RESULT_NOT_PAID = "resultStatus={4000};memo={Alipay is not available};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return RESULT_NOT_PAID;
    }
}
