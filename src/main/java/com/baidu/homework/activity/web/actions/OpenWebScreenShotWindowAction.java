/*
 * Opens the page's "url" in a separate WebScreenShotActivity, using the intent that activity
 * builds. A missing url throws JSONException out of onAction, and the callback is never used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.web.WebScreenShotActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新窗口加载截图
 */
@FeAction(name = "openWebScreenShotWindow")
public class OpenWebScreenShotWindowAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14104, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
            return;
        String url = jo.getString("url");
        Intent intent = WebScreenShotActivity.createIntent(activity, url);
        // Started without a request code, so no result comes back to this action.
        activity.startActivity(intent);
    }
}
