/*
 * Passes named actions from the hybrid web view to handlers that HybridActionManager looks up by
 * name. Each handler gets the activity given at construction, the data and the callback. initWeb
 * registers a new dispatcher on each web view it builds. Action names with no handler are ignored,
 * and any JSONException a handler throws is dropped here.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionDispatcher implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;

    public WebActionDispatcher(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(final String action, final JSONObject data, final HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{action, data, callback}, this, changeQuickRedirect,
                false, 5311, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Looked up by action name with null as the first argument; a name with no registered
        // handler yields null and nothing happens.
        final WebAction act = HybridActionManager.getInstance().getWebAction(null, action);
        if (act != null) {
            try {
                // A JSONException from the handler is caught and dropped, so it never propagates
                // out of onAction.
                act.onAction(this.activity, data, callback);
            } catch (JSONException ignore) {
            }
        }

    }
}
