/*
 * Dispatches a named web action from the hybrid web view: it looks the action up through
 * HybridActionManager, registers it with the web view, then invokes it. Page actions receive the
 * fragment and its activity, while other actions receive the fragment's context cast to an
 * Activity. A Robust patch, when present, replaces the whole body.
 */
package app.hybrid2;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;
import com.syronix.action.base.BaseHybridPageAction;
import com.syronix.page.fragment.BaseCacheHybridFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class HybridWebActionDispatcher implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseCacheHybridFragment fragment;

    public HybridWebActionDispatcher(BaseCacheHybridFragment baseCacheHybridFragment) {
        this.fragment = baseCacheHybridFragment;
    }

    @Override
    public void onAction(@NonNull String str, @NonNull JSONObject jSONObject, @NonNull HybridWebView.JsCallback jsCallback) {
        if (!PatchProxy.proxy(new Object[]{str, jSONObject, jsCallback}, this, changeQuickRedirect, false, 40539, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            WebAction webAction = HybridActionManager.getInstance().getWebAction(this.fragment.webView, str);
            if (webAction != null) {
                // The action is registered before it runs; a name with no matching action is
                // dropped without calling the JS callback.
                this.fragment.webView.addActivityResultAction(webAction);
                try {
                    if (webAction instanceof BaseHybridPageAction) {
                        ((BaseHybridPageAction) webAction).onAction(this.fragment, this.fragment.getActivity(), jSONObject, jsCallback);
                    } else {
                        // The cast requires the fragment's context to be an Activity; any other
                        // context throws ClassCastException.
                        webAction.onAction((Activity) this.fragment.getContext(), jSONObject, jsCallback);
                    }
                } catch (JSONException unused) {
                    // A JSONException from the action undoes the registration, so the web view
                    // does not keep an action whose handling failed.
                    this.fragment.webView.removeAction(webAction);
                }
            }
        }
    }
}
