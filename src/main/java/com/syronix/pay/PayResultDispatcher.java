package com.syronix.pay;

import android.app.Activity;
import android.content.Intent;

import com.syronix.pay.api.PayStatusCallback;
import com.syronix.pay.log.PayLogger;

/**
 * Stand-in for the payment SDK's dispatcher (the third-party pay SDKs are not part of this
 * project): no payment can be made here, so every request answers at once that its channel is not
 * supported, i.e. unpaid.
 */
public final class PayResultDispatcher {

    /** The SDK's "channel not supported" status (PayResultCode.PAY_NOT_SUPPORT_PAT). */
    public static final int STATUS_NOT_SUPPORTED = 4;

    private static final PayResultDispatcher INSTANCE = new PayResultDispatcher();

    private PayResultDispatcher() {
    }

    public static PayResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String payData, int payChannel, String extraData, PayStatusCallback callback) {
        PayLogger.info("pay channel " + payChannel + " not available");
        if (callback != null) {
            callback.payStatus(STATUS_NOT_SUPPORTED, STATUS_NOT_SUPPORTED, "");
        }
    }

    /** No payment app is ever started, so no result comes back to hand on. */
    public void onActivityResult(int resultCode, Intent data) {
    }
}
