/*
 * Routes actions raised by JavaScript in KnowledgeDetailActivity's hybrid web view to the matching
 * registered WebAction, after tagging the payload with where the page was opened from.
 */
package com.baidu.homework.activity.exercises;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class KnowledgeDetailActionListener implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final KnowledgeDetailActivity activity;

    public KnowledgeDetailActionListener(KnowledgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(String action, JSONObject data, HybridWebView.JsCallback callback) {
        WebAction wa;
        if (PatchProxy.proxy(new Object[]{action, data, callback}, this, changeQuickRedirect, false, 2345, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
            return;
        // An action name with no registered WebAction yields null and is dropped, so the JS
        // callback is never answered.
        wa = HybridActionManager.getInstance().getWebAction(null, action);
        if (wa == null)
            return;
        KnowledgeDetailActivity activity = this.activity;
        try {
            // A null payload is passed on as it is, without the from tag.
            if (data != null)
                data.put("from", activity.from);
            // Actions that wait for an activity result are registered on the web view before they
            // run, so the later result can be routed back to them.
            if (wa.isNeedOnActiviyResult)
                activity.webView.addActivityResultAction(wa);
            wa.onAction(activity, data, callback);
        } catch (JSONException e) {
            // On JSONException the action's registration is removed again, so a later activity
            // result is not delivered to an action that failed.
            activity.webView.allActivityResultActions().remove(wa);
            e.printStackTrace();
        }
    }
}
