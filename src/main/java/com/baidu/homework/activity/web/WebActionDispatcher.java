/*
 * Dispatches actions sent from the page in a HybridWebView. Each action name is looked up in the
 * HybridActionManager singleton, and the matching WebAction runs with the screenshot activity, the
 * JSON params and the JS callback.
 */
package com.baidu.homework.activity.web;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionDispatcher implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebScreenShotActivity activity;

    public WebActionDispatcher(WebScreenShotActivity webScreenShotActivity) {
        this.activity = webScreenShotActivity;
    }

    @Override
    public final void onAction(String action, JSONObject params, HybridWebView.JsCallback jsCallback) {
        if (!PatchProxy.proxy(new Object[]{action, params, jsCallback}, this, changeQuickRedirect, false, 13570, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
            // Names with no registered WebAction are dropped, and in that case this method never
            // calls jsCallback.
            if (webAction != null) {
                try {
                    webAction.onAction(this.activity, params, jsCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
