/*
 * Passes actions sent from a test-card web page to native handlers. The action name is looked up
 * in HybridActionManager and, when a handler exists, it runs against the activity held by the
 * pager adapter, with the page's JSON and callback.
 */
package app.classical;

import com.baidu.homework.activity.user.classical.ClassicalTestCardPagerAdapter;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.HybridActionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS桥监听
 *
 */
public final class WebActionBridge implements HybridWebView.ActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalTestCardPagerAdapter pagerAdapter;

    public WebActionBridge(ClassicalTestCardPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onAction(String action, JSONObject jsonObject, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{action, jsonObject, jsCallback}, this, changeQuickRedirect, false, 11375, new Class[]{String.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // An unknown action name yields null, and the call ends without answering jsCallback.
        WebAction webAction = HybridActionManager.getInstance().getWebAction(null, action);
        if (webAction == null) return;
        try {
            // pagerAdapter.activity is read when the action arrives. A JSONException from the
            // handler is printed and swallowed, while other exceptions propagate to the caller.
            webAction.onAction(pagerAdapter.activity, jsonObject, jsCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
