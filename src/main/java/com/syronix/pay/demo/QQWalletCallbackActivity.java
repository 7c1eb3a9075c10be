/*
 * Receives the QQ wallet payment result, which arrives as an Intent, and passes it to the shared
 * PayProcessor. onCreate builds the OpenApi client with the configured QQ app id and feeds it the
 * launch Intent. onNewIntent reuses that client for later Intents, so it relies on onCreate having
 * run. The SDK answers through onOpenResponse.
 */
package com.syronix.pay.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;

import pay.PayProcessor;

import pay2.PayConfig;

import logging.Logger2;

public class QQWalletCallbackActivity extends Activity  implements IOpenApiListener {

    /**
     * Hot-patch redirect checked at the start of each method. When a patch handles the call,
     * isSupported is true and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * qq支付OpenApi
     */
    public IOpenApi openApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40736, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        //用于处理调用handleIntent后的返回结果，需要在onOpenResponse中自行处理不同的OpenApi结果
        openApi = OpenApiFactory.getInstance(this, PayConfig.qqAppId);
        openApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40737, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Storing the new Intent makes getIntent return it rather than the Intent that first
        // launched the activity.
        setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    @Override
    public final void onOpenResponse(BaseResponse baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 40738, new Class[]{BaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("qq支付结果回调");
        PayProcessor.Singleton.INSTANCE.handleQQPayResult(baseResponse);
        // Finishing after forwarding leaves no screen behind once the result reaches PayProcessor.
        finish();
    }
}
