/*
 * Opens the classical article page when the web call carries an encryptedId: its value goes to
 * NewClassicalArticleActivity.createIntent, and the intent is started from the calling Activity.
 * Without the key nothing happens, and the page callback is never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.user.classical.NewClassicalArticleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "zybClassicalArticle")
public class ZybClassicalArticleWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * PAGE_ID holds the same key that onAction reads as a literal.
     */
    private final String PAGE_ID = "encryptedId";

    @Override
    public void onAction(Activity activity, JSONObject webActionParams, HybridWebView.JsCallback callback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, webActionParams, callback}, this, changeQuickRedirect, false,
                14342, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported && webActionParams.has("encryptedId")) {
            activity.startActivity(NewClassicalArticleActivity.createIntent(activity, webActionParams.optString("encryptedId")));
        }
    }
}
