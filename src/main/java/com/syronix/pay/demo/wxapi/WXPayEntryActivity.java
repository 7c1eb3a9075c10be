/*
 * Receives WeChat payment responses delivered as Intents and forwards pay results to the shared
 * PayProcessor. onCreate creates the IWXAPI client and passes it the launch Intent. onNewIntent
 * reuses that client for later Intents, so it depends on onCreate having run first. The SDK then
 * reports back through onResp, where only pay-type responses are forwarded and close the activity.
 */
package com.syronix.pay.demo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.PayProcessor;

import logging.Logger2;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Same hot-patch redirect as the other methods here: a supported patch replaces the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 40741, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.handleIntent(this.getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 40742, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Updating the stored Intent keeps getIntent in step with the Intent now being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {

    }

    @Override
    public final void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 40743, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log("微信支付结果回调");
        // Any other command type is only logged. It is not forwarded and finish() is not called,
        // so the activity stays open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayProcessor.Singleton.INSTANCE.handleWXPayResult(baseResp);
            finish();
        }
    }
}
