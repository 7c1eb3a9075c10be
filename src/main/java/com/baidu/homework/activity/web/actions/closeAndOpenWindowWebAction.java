/*
 * Opens a ZybWebActivity for the given url and reports back when it closes. onAction starts it for
 * a result under a fixed request code and keeps the page callback, and onActivityResult calls that
 * callback with an empty JSON object when the matching request returns. The callback lives in an
 * instance field, so onAction must run first on the same instance, and a later call replaces the
 * stored callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class closeAndOpenWindowWebAction extends WebAction {
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    public static ChangeQuickRedirect changeQuickRedirect;

    private HybridWebView.JsCallback callback;

    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";
    private static final int REQUEST_CODE = 2233;

    @Override
    public void onAction(Activity activity, JSONObject webActionParams,
                         HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, webActionParams, callback}, this, changeQuickRedirect,
                false, 14409, new Class[]{Activity.class, JSONObject.class,
                        HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when url is missing, which starts no activity and leaves
        // the stored callback unchanged.
        final String url = webActionParams.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        this.callback = callback;
        // A hideNav of 1 chooses the intent without a title bar; an absent key or any other value
        // uses the normal intent.
        if (webActionParams.optInt(ACTION_PARAM_HIDE_NAV, 0) == 1)
            activity.startActivityForResult(ZybWebActivity.createNoTitleBarIntent(activity, url), REQUEST_CODE);
        else
            activity.startActivityForResult(ZybWebActivity.createIntent(activity, url), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {

        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14410, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported)
            return;
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // The result code and data are ignored, so the page is told on any return under this
        // request code, whether or not the opened window finished normally.
        if (requestCode == REQUEST_CODE && callback != null)
            callback.call(new JSONObject());
    }
}
