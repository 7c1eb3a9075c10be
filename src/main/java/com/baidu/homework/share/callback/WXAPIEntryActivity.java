/*
 * Receives the results WeChat sends back to the app. Each launch or new intent is passed to
 * IWXAPI.handleIntent, which calls onReq or onResp on this activity. For responses other than
 * SendAuth.Resp, the error code goes to the ResultHandler that ShareRegisterCallback stored in
 * WxLifecycleRegistry, and then the activity finishes. onDestroy clears the stored handler, so it
 * serves a single response and a later share must store it again.
 */
package com.baidu.homework.share.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.share.ShareConfig;
import com.baidu.homework.share.WeChatShare.ResultHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.lifecycle2.WxLifecycleRegistry;

public class WXAPIEntryActivity extends Activity implements IWXAPIEventHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String appId;
    public IWXAPI api;

    static {
        appId = ShareConfig.wxAppId;
    }

    /**
     * Forwards errCode to the stored handler when there is one, and each branch passes the same
     * code on. For example, -2 reaches the last block, 0 takes the middle branch (which also
     * checks for a patch on ResultHandler) and -4 takes the first. With no handler the response is
     * dropped.
     */
    public final void handleRespCode(int errCode, String errStr) {
        if (PatchProxy.proxy(new Object[]{new Integer(errCode), errStr}, this, changeQuickRedirect, false, 25252, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        ResultHandler resultHandler = WxLifecycleRegistry.resultHandler;
        if (errCode != -2) {
            if (errCode != 0) {
                if (resultHandler != null) {
                    resultHandler.onResponse(errCode);
                    return;
                }
                return;
            } else if (resultHandler != null && !PatchProxy.proxy(new Object[0], resultHandler, ResultHandler.changeQuickRedirect, false, 25221, new Class[0], Void.TYPE).isSupported) {
                resultHandler.onResponse(0);
                return;
            } else {
                return;
            }
        }
        if (resultHandler != null) {
            resultHandler.onResponse(errCode);
        }
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 25248, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        // A new IWXAPI is created with the shared app id; onNewIntent reuses it, so it must exist
        // before any new intent arrives.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(this, appId, false);
        this.api = createWXAPI;
        createWXAPI.handleIntent(getIntent(), this);
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Clearing the static handler ends this share's cycle and releases the reference once the
        // activity goes away.
        WxLifecycleRegistry.resultHandler = null;
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 25249, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent just delivered, before that intent is
        // handled.
        setIntent(intent);
        this.api.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(BaseReq baseReq) {
        if (PatchProxy.proxy(new Object[]{baseReq}, this, changeQuickRedirect, false, 25250, new Class[]{BaseReq.class}, Void.TYPE).isSupported) {
            return;
        }
        baseReq.getType();
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(BaseResp baseResp) {
        if (!PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 25251, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            try {
                // Login responses are not share results, so they skip handleRespCode; an exception
                // is only printed, so finish still runs.
                if (!(baseResp instanceof SendAuth.Resp)) {
                    handleRespCode(baseResp.errCode, baseResp.errStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        }
    }
}
