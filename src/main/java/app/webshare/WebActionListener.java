/*
 * Receives actions posted by page script in the offscreen capture web view. Each action goes to
 * the handler registered for that name, if there is one. A "loadFinish" action starts the delayed
 * screenshot only when the page URL contains "webload=1". Pages without that marker are captured
 * from the page-finished event in the page listener instead. The two listeners split the capture
 * trigger by that marker.
 */
package app.webshare;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.action.HybridActionManager;
import com.syronix.widget.CacheHybridWebView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebActionListener implements HybridWebView.ActionListener {
    public final ResultCallback callback;
    public final Activity activity;
    public final CacheHybridWebView webView;
    public final File file;
    public final String url;
    public final int orientation;

    public WebActionListener(int orentation, Activity activity, ResultCallback<Integer> callback,
                             CacheHybridWebView webView, File file, String url) {
        this.webView = webView;
        this.activity = activity;
        this.url = url;
        this.file = file;
        this.orientation = orentation;
        this.callback = callback;
    }

    @Override
    public void onAction(String action, JSONObject json, HybridWebView.JsCallback callback) {
        WebAction webAction = HybridActionManager.getInstance().getWebAction(webView, action);
        if (webAction != null) {
            try {
                webAction.onAction(activity, json, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Handler dispatch above runs for every action, including loadFinish, before the capture
        // check.
        if (TextUtils.equals(action, "loadFinish")
                && url.contains("webload=1")) {
            WebViewHelper.scheduleCapture(orientation, activity, this.callback, this.webView,
                    file);
        }
    }
}
