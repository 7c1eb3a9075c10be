/*
 * Bridges actions sent by the web page to native handlers. The action name is looked up in the
 * HybridActionManager singleton, and a registered WebAction runs with the link activity, the JSON
 * parameters and the page's callback.
 */
package com.baidu.homework.activity.applink;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionListener implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ApplinkActivity activity;

    public WebActionListener(ApplinkActivity applinkActivity) {
        this.activity = applinkActivity;
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.ActionListener
    public final void onAction(String str, JSONObject jSONObject, HybridWebView.JsCallback jsCallback) {
        WebAction webAction;
        // A name with no registered action is ignored. The lookup passes null as its first
        // argument.
        if (!PatchProxy.proxy(new Object[]{str, jSONObject, jsCallback}, this, changeQuickRedirect, false, 13, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported && (webAction = HybridActionManager.getInstance().getWebAction(null, str)) != null) {
            try {
                // A JSONException from the action is caught and dropped, so in that case this code
                // sends nothing back through jsCallback.
                webAction.onAction(this.activity, jSONObject, jsCallback);
            } catch (JSONException e) {
            }
        }
    }
}
