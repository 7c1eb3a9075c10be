/*
 * Passes actions sent from the hybrid web page to native handlers. Each action name is looked up
 * in the shared action manager and run against the host activity with the page's parameters and
 * callback.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class VipWebActionListener implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final HybridWebView webView;

    public VipWebActionListener(Activity activity2, HybridWebView webView2) {
        this.webView = webView2;
        this.activity = activity2;
    }

    public final void onAction(String action, JSONObject object, HybridWebView.JsCallback jsCallback) {
        if (!PatchProxy.proxy(new Object[]{action, object, jsCallback}, this, changeQuickRedirect, false, 12787, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
            try {
                // Actions flagged as needing activity results are registered on the web view
                // before they run, so the web view can hand such results back to them.
                if (webAction.isNeedOnActiviyResult) {
                    this.webView.addActivityResultAction(webAction);
                }
                webAction.onAction(this.activity, object, jsCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
