/*
 * An entry activity that receives WeChat payment results, hands them to the payment code and then
 * closes. Both onCreate and onNewIntent feed their intent to the WeChat API, which calls onResp. A
 * response of type 5 goes to PayProcessor when PaySdk.paying is set; otherwise it goes as a
 * message to PayManager's handler.
 */
package com.syronix.knowledge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pay.PaySdk;
import pay.PayProcessor;

import app.pay3.PayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public IWXAPI wxApi;

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 39467, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // Created with a null app id; handleIntent parses the launching intent and calls back
        // onReq or onResp on this activity.
        this.wxApi = WXAPIFactory.createWXAPI(this, null);
        this.wxApi.handleIntent(getIntent(), this);
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39468, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback before that callback is
        // handled.
        setIntent(intent);
        this.wxApi.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq baseReq) {
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp baseResp) {
        // A response of any type other than 5 returns without calling finish, which leaves the
        // activity open.
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 39469, new Class[]{BaseResp.class}, Void.TYPE).isSupported || baseResp.getType() != 5) {
            return;
        }
        if (PaySdk.paying) {
            PayProcessor.Singleton.INSTANCE.handleWXPayResult(baseResp);
        } else {
            PayManager payManager = PayManager.getInstance();
            if (!PatchProxy.proxy(new Object[]{baseResp}, payManager, PayManager.changeQuickRedirect, false, 18783, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
                payManager.logger.info("\u5fae\u4fe1\u652f\u4ed8\u56de\u8c03");
                if (payManager.handler != null) {
                    // Sends message what 0, with arg1 set to the pay type's position and obj set
                    // to the raw response. If the handler is null, the result is logged but not
                    // delivered.
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg1 = payManager.payType.getPosition();
                    message.obj = baseResp;
                    payManager.handler.sendMessage(message);
                }
            }
        }
        finish();
    }
}
