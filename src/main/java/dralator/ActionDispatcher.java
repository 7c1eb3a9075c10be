/*
 * Routes actions sent from the hybrid web page of DralaTorBaseActivity to WebAction handlers
 * looked up by action name. An action that needs activity results is registered on the web view
 * before it runs, and it is removed again if it throws JSONException.
 */
package dralator;

import com.baidu.homework.activity.papers.paper_result.DralaTorBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：Hybird事件分发
 */

public final class ActionDispatcher implements HybridWebView.ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DralaTorBaseActivity activity;

    public ActionDispatcher(DralaTorBaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.homework.common.ui.widget.HybridWebView.ActionListener
    public void onAction(String action, JSONObject params, HybridWebView.JsCallback callback) {

        if (PatchProxy.proxy(new Object[]{action, params, callback}, this, changeQuickRedirect, false, 5754,
                new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported) {
            return;
        }

        // The lookup passes null as its first argument and uses only the name. An unknown name
        // gives null, and the call is then dropped without touching the callback.
        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
        if (webAction != null) {
            // Registration happens before onAction runs, so the action is already in the result
            // list while it executes.
            if (webAction.isNeedOnActiviyResult) {
                activity.webView.allActivityResultActions().add(webAction);
            }
            try {
                webAction.onAction(activity, params, callback);
            } catch (JSONException e) {
                // Only JSONException is caught here. The failed action is taken out of the result
                // list, and the callback is not answered.
                activity.webView.allActivityResultActions().remove(webAction);
                return;
            }
        }
    }

}
