/*
 * An entry activity that receives WeChat login, subscription and launch callbacks, acts on them
 * and closes itself. onResp splits by response type. Login results go either to a pending web page
 * JavaScript callback or to native login state saved in preferences. Subscription results go to
 * the static pendingSubscribeCallback, which other code sets and onDestroy clears. onReq opens a
 * link carried in a message from WeChat, going through InitActivity while privacy consent is still
 * needed. Closing goes through finish, which turns off the close animation.
 */
package com.syronix.knowledge.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.init.InitActivity;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginHelper;
import com.baidu.homework.activity.user.passport.ThirdPartyPreference;
import com.baidu.homework.activity.web.actions.ZybGetThirdTokenAction;
import com.baidu.homework.base.PrivacyDialogHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.common.utils.WxSubscribeCallback;
import com.baidu.homework.share.callback.WXAPIEntryActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.syronix.knowledge.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;
import wechat.WxRequestHandler;
import diagnostics.Logger2;

public class WXEntryActivity extends WXAPIEntryActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static so the code that starts a subscription can leave it here for this activity. It is
     * reset in onDestroy, so a result arriving after this activity is gone finds no listener.
     */
    public static WxSubscribeCallback pendingSubscribeCallback;

    public interface SubscribeResultListener {
        void onFailure();

        void onSuccess(String str, String str2, String str3, int i, String str4);
    }

    /**
     * Expects a JSON object whose linkUrl is a scheme link; optString returns an empty string for
     * a missing key, so an absent link stops here. Malformed JSON throws to the caller, and a link
     * that parses to no intent opens nothing.
     */
    private void handleWxLifeInteractExt(String str) throws JSONException {
        String optString = new JSONObject(str).optString("linkUrl");
        if (optString == null || optString.length() == 0) {
            return;
        }
        Intent parseSchemeIntent = SchemeIntentUtils.parseSchemeIntent(this, optString);
        if (parseSchemeIntent != null) {
            // While privacy consent is pending, the target intent is wrapped so that InitActivity
            // runs first.
            if (PrivacyDialogHelper.needsPermissionAgreement()) {
                startActivity(InitActivity.createIntent(this, parseSchemeIntent));
            } else {
                startActivity(parseSchemeIntent);
            }
        }
    }

    /**
     * The state zyb_getThirdToken marks a login started by the web page: its code goes back to
     * that page's JavaScript callback with type 2, and the callback is cleared so it fires once.
     * Any other state is a native login: the event is logged with result 1, the old WeChat login
     * state is cleared and the new code and state are saved to preferences.
     */
    private void processLoginResp(SendAuth.Resp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 39459, new Class[]{SendAuth.Resp.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!"zyb_getThirdToken".equals(resp.state)) {
            if (!PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 39462, new Class[]{SendAuth.Resp.class}, Void.TYPE).isSupported) {
                StatisticsLogger.logEvent("LOGIN_BINDTHIRDPARTY_GET_TOKEN", "thirdPartyType", "2", "thirdPartyResult", "1");
                ThirdPartyLoginHelper.clearWxLoginState();
                String code = resp.code;
                String state = resp.state;
                // Runs the ThirdPartyLoginHelper save step unless a patch on that class handles
                // it.
                if (!PatchProxy.proxy(new Object[]{code, state}, null, ThirdPartyLoginHelper.changeQuickRedirect, true, 12260, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    PreferenceHelper.setString(ThirdPartyPreference.WX_CODE, code);
                    PreferenceHelper.setString(ThirdPartyPreference.WX_STATE, state);
                }
            }
            finish();
            return;
        }
        HybridWebView.JsCallback getWeChatAuthCodeCallback = ZybGetThirdTokenAction.Companion.getGetWeChatAuthCodeCallback();
        if (getWeChatAuthCodeCallback != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("code", resp.code);
                jSONObject.put("type", "2");
                getWeChatAuthCodeCallback.call(jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ZybGetThirdTokenAction.Companion.setGetWeChatAuthCodeCallback(null);
        }
        finish();
    }

    /**
     * Mirrors the success path: a waiting web callback gets an empty code, while the native path
     * logs result 0 and clears login state. Both show the login-failed toast and close.
     */
    private void processWxLoginFailed(SendAuth.Resp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 39460, new Class[]{SendAuth.Resp.class}, Void.TYPE).isSupported) {
            return;
        }
        HybridWebView.JsCallback getWeChatAuthCodeCallback = ZybGetThirdTokenAction.Companion.getGetWeChatAuthCodeCallback();
        if (getWeChatAuthCodeCallback != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("code", "");
                jSONObject.put("type", "2");
                getWeChatAuthCodeCallback.call(jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ToastUtil.showToast(getString(R.string.str_login_failed));
            ZybGetThirdTokenAction.Companion.setGetWeChatAuthCodeCallback(null);
        } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39463, new Class[0], Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("LOGIN_BINDTHIRDPARTY_GET_TOKEN", "thirdPartyType", "2", "thirdPartyResult", "0");
            ThirdPartyLoginHelper.clearWxLoginState();
            ToastUtil.showToast(getString(R.string.str_login_failed));
        }
        finish();
    }

    @Override // android.app.Activity
    public final void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override // com.baidu.homework.share.callback.WXAPIEntryActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 39456, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            super.onCreate(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        pendingSubscribeCallback = null;
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 39455, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq baseReq) {
        if (PatchProxy.proxy(new Object[]{baseReq}, this, changeQuickRedirect, false, 39457, new Class[]{BaseReq.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReq(baseReq);
        // Continues only if no patch on WxRequestHandler takes over this request.
        if (PatchProxy.proxy(new Object[]{baseReq, this}, WxRequestHandler.INSTANCE, WxRequestHandler.changeQuickRedirect, false, 39470, new Class[]{BaseReq.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.forTag("devlog").info("\u5fae\u4fe1\u8c03\u8d77 = "
                + String.valueOf(baseReq != null ? Integer.valueOf(baseReq.getType()) : null) + " \uff1a req = " + baseReq);
        // Only a ShowMessageFromWX request of type 4 is acted on and closes the activity; other
        // requests leave it open. Its ext is parsed only when non-empty, and a JSON error is
        // printed while the activity still closes.
        if (baseReq != null && baseReq.getType() == 4 && baseReq instanceof ShowMessageFromWX.Req) {
            String messageExt = ((ShowMessageFromWX.Req) baseReq).message.messageExt;
            Logger2.forTag("devlog").info("extInfo = " + messageExt);
            if (messageExt != null && messageExt.length() != 0) {
                try {
                    handleWxLifeInteractExt(messageExt);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp baseResp) {
        if (PatchProxy.proxy(new Object[]{baseResp}, this, changeQuickRedirect, false, 39458, new Class[]{BaseResp.class}, Void.TYPE).isSupported) {
            return;
        }
        // A login response is handled here and then, because it is not a subscription response,
        // also passed to super.onResp below. errCode 0 means success, and any other value is
        // treated as a failed login.
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (resp.errCode != 0) {
                processWxLoginFailed(resp);
            } else {
                processLoginResp(resp);
            }
        }
        if (!(baseResp instanceof SubscribeMessage.Resp)) {
            super.onResp(baseResp);
            return;
        }
        // Subscription responses stop here instead of going to super.onResp. errCode 0 passes the
        // response fields to the pending callback and any other value reports failure; both then
        // close with the share animation pair.
        if (baseResp.errCode == 0) {
            processSubscribeSuccessResp((SubscribeMessage.Resp) baseResp);
        } else {
            processSubscribeFailedResp();
        }
        finish();
        overridePendingTransition(R.anim.share_hold, R.anim.share_center_out);
    }

    private void processSubscribeSuccessResp(SubscribeMessage.Resp resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 39464, new Class[]{SubscribeMessage.Resp.class}, Void.TYPE).isSupported || pendingSubscribeCallback == null) {
            return;
        }
        pendingSubscribeCallback.onSuccess(resp.openId, resp.templateID, resp.action, resp.scene, resp.reserved);
    }

    private void processSubscribeFailedResp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39465, new Class[0], Void.TYPE).isSupported || pendingSubscribeCallback == null) {
            return;
        }
        pendingSubscribeCallback.onFailure();
    }
}
