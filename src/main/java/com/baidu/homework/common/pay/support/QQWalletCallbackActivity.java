/*
 * Routes QQ Wallet payment results back into the app. onCreate and onNewIntent each hand their
 * intent to the QQ open-pay API, which calls onOpenResponse with the result. If PaySdk.paying is
 * set, the response goes to PayProcessor. Otherwise it is posted to PayManager's handler as
 * message what=2, with the current pay type's position in arg1. The activity then finishes in both
 * cases.
 */
package com.baidu.homework.common.pay.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

import app.pay3.PayManager;
import pay.PayProcessor;
import pay.PaySdk;

public class QQWalletCallbackActivity extends Activity implements IOpenApiListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appId = "YOUR_QQ_APP_ID";
    public IOpenApi openApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18802, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // openApi is created only here; onNewIntent uses it without a null check, so it relies on
        // onCreate having run first.
        this.openApi = OpenApiFactory.getInstance(this, this.appId);
        this.openApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 18803, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newest callback
        // rather than the one that created the activity.
        setIntent(intent);
        this.openApi.handleIntent(intent, this);
    }

    @Override
    public final void onOpenResponse(BaseResponse baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 18804, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PaySdk.paying) {
            PayProcessor.Singleton.INSTANCE.handleQQPayResult(baseResponse);
        } else {
            PayManager payManager = PayManager.getInstance();
            // This is PayManager's callback body run inline: if a Robust patch handles the call,
            // nothing is logged or posted.
            if (!PatchProxy.proxy(new Object[]{baseResponse}, payManager, PayManager.changeQuickRedirect, false, 18784, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
                payManager.logger.debug("QQ\u652f\u4ed8\u56de\u8c03");
                // forward the QQ Wallet result to the pay manager's handler
                if (payManager.handler != null) {
                    // The message carries the pay type's position in arg1 and the raw response in
                    // obj, so the handler can tell which payment flow the result belongs to.
                    Message message = Message.obtain();
                    message.what = 2;
                    message.arg1 = payManager.payType.getPosition();
                    message.obj = baseResponse;
                    payManager.handler.sendMessage(message);
                }
            }
        }
        // Runs on every path, including when no handler is set, so the activity never stays on
        // screen after a callback.
        finish();
    }
}
