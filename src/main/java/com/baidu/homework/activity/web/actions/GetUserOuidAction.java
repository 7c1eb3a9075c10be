/*
 * Asks LoginAuthProxyActivity to authorize through QQ or WeChat and reports the resulting ouid to
 * the web page. onAction keeps the JS callback in a field and launches the auth screen with
 * request code 1112 for QQ or 1114 for WeChat. onActivityResult later answers through that stored
 * callback, so only the most recent caller of onAction receives the result. A type other than 1 or
 * 2 launches nothing, and the page gets no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.user.newpassport.LoginAuthProxyActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过QQ或微信授权获取ouid，Action
 *
 */
@FeAction(name = "getUserOuid")
public class GetUserOuidAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TYPE = "type";
    private static final int QQ = 1;
    private static final int WX = 2;
    /**
     * Set on each onAction and read in onActivityResult; a second request before the first result
     * comes back replaces it.
     */
    private HybridWebView.JsCallback callback;

    /**
     * Sends {"ouid": ..., "type": ...} when ouid is non-empty. A null or empty ouid sends an empty
     * object {}, and the type is dropped in that case.
     */
    private void returnCallback(HybridWebView.JsCallback callback, String ouid, int type) {
        if (PatchProxy.proxy(new Object[]{callback, ouid, new Integer(type)}, this, changeQuickRedirect, false, 13960, new Class[]{HybridWebView.JsCallback.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(ouid)) {
                json.put("ouid", ouid);
                json.put(TYPE, type);
            }
            callback.call(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13958, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        callback = jc;
        // optInt yields 0 when "type" is missing or not numeric, which matches neither branch
        // below.
        int type = json.optInt(TYPE);
        if (type == QQ) {
            // The static launcher is routed through its own patch check first; the auth screen
            // starts only when no patch handles that call.
            if (!PatchProxy.proxy(new Object[]{activity}, null, LoginAuthProxyActivity.changeQuickRedirect, true, 11879, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                LoginAuthProxyActivity.startForResult(activity, 1112);//qq
            }
        } else if (type == WX && !PatchProxy.proxy(new Object[]{activity}, null, LoginAuthProxyActivity.changeQuickRedirect, true, 11880, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            LoginAuthProxyActivity.startForResult(activity, 1114);//weixin
        }
    }


    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        // Results for any request code other than 1112 or 1114 are ignored here.
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13959, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported || requestCode != 1114 && requestCode != 1112) {
            return;
        }

        // If the auth screen returns OK without an "ouid" extra, getStringExtra gives null and
        // returnCallback sends an empty object.
        if (resultCode == Activity.RESULT_OK && null != data) {
            String loginOuid = data.getStringExtra("ouid");
            returnCallback(callback, loginOuid, getRequestType(requestCode));
        } else {
            // On cancel or missing data the page still gets a reply, an empty object, so it is not
            // left waiting.
            returnCallback(callback, "", -1);
        }
    }

    /**
     * Turns a request code back into the page's type value: 1112 gives 1, 1114 gives 2, and
     * anything else gives -1.
     */
    private int getRequestType(int requestCode) {
        int type = -1;
        switch (requestCode) {
            case 1112: // qq
                type = QQ;
                break;
            case 1114: // weixin
                type = WX;
                break;
        }
        return type;
    }
}
