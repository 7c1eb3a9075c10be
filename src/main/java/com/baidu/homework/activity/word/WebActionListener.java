/*
 * Passes actions raised by the hybrid web view on to registered WebAction handlers. The action
 * name selects a handler from the HybridActionManager singleton, and that handler then runs
 * against the fragment's activity with the given data and JS callback.
 */
package com.baidu.homework.activity.word;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * * @Description: WebActionリスナー
 */
public final class WebActionListener implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchEnglishWordDetailsFragment fragment;

    public WebActionListener(WordSearchEnglishWordDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(String action, JSONObject data, HybridWebView.JsCallback callback) {
        if (!PatchProxy.proxy(new Object[]{action, data, callback}, this, changeQuickRedirect, false, 14746,
                new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // An unknown action name yields null, and the call is dropped without invoking the
            // callback.
            WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
            if (webAction == null) {
                return;
            }
            // A fragment that is no longer attached has no activity, so the action is skipped
            // rather than run without one.
            if (fragment.getActivity() == null) {
                return;
            }
            try {
                // A JSONException thrown by the handler is caught here and not reported further.
                webAction.onAction(fragment.getActivity(), data, callback);
            } catch (JSONException e) {
            }
        }
    }
}
