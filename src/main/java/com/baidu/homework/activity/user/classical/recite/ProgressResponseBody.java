/*
 * Bridges actions raised by a hybrid web view to native handlers: each action name is looked up in
 * the shared HybridActionManager, and a WebAction that is found runs against the hosting
 * fragment's activity with the JSON parameters and the JavaScript callback.
 */
package com.baidu.homework.activity.user.classical.recite;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProgressResponseBody implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NewReciteFragment fragment;

    public ProgressResponseBody(final NewReciteFragment host) {
        this.fragment = host;
    }

    @Override
    public void onAction(final String action, final JSONObject param, final HybridWebView.JsCallback callback) {
        if (PatchProxy.proxy(
            new Object[] { action, param, callback },
            this,
            changeQuickRedirect,
            false,
            11572,
            new Class[] { String.class, JSONObject.class, HybridWebView.JsCallback.class },
            Void.TYPE
        ).isSupported) {
            return;
        }

        HybridActionManager manager = HybridActionManager.getInstance();
        WebAction webAction = manager.getWebAction(null, action);
        // An unknown action name or a fragment with no activity is dropped silently, and the
        // callback is not called here.
        if ((webAction != null) && (this.fragment.getActivity() != null)) {
            try {
                webAction.onAction(this.fragment.getActivity(), param, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
