/*
 * Handles a web page's request to open a debug page. It asks the app-wide config for a
 * DebugProvider and lets that provider open the page on the calling activity. When no provider is
 * configured, the request goes back to the page through the action manager as a not-found action.
 */
package com.syronix.action.core;

import android.app.Activity;

import app.ConfigHolder;
import com.syronix.export.DebugProvider;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.HybridWebAction;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreShowDebuggerAction extends HybridWebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) throws JSONException {
        // When a Robust patch supports this method, the patched code has already run, so this body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallback}, this, changeQuickRedirect, false, 33550, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        DebugProvider l = ConfigHolder.getInstance().getConfig().getDebugAction();
        // A null provider means no debug handler is set up, so the page is told the action does
        // not exist instead of getting no reply.
        if (l == null) {
            HybridActionManager.getInstance().callBackNotFoundAction("core_showDebuger", jsCallback);
        } else {
            l.openDebugPage(activity);
        }
    }
}
