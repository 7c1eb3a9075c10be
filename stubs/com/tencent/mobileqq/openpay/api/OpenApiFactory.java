// Stand-in for the QQ wallet SDK (com.tencent.mobileqq.openpay, not served by any registry): there is no QQ
// here: QQ counts as not installed, nothing is sent, and a callback intent is answered "not paid".
package com.tencent.mobileqq.openpay.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

public final class OpenApiFactory {
    /** retCode of the stand-in's answer: the payment did not happen. */
    public static final int RET_NOT_PAID = -2;

    private OpenApiFactory() {
    }

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                return false;
            }

            @Override
            public boolean isMobileQQSupportApi(String api) {
                return false;
            }

            @Override
            public boolean execApi(PayApi api) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IOpenApiListener listener) {
                if (listener == null) return false;
                PayResponse response = new PayResponse();
                response.retCode = RET_NOT_PAID;
                response.retMsg = "QQ wallet is not available";
                listener.onOpenResponse(response);
                return true;
            }
        };
    }
}
