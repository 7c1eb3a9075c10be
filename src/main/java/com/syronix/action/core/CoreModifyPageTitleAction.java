/*
 * Lets a web page change the host screen's title: it reads a title string from the request JSON
 * and passes it to the activity, but only when that activity implements WebViewContract.
 */
package com.syronix.action.core;

import android.app.Activity;
import android.text.TextUtils;

import app.view.WebViewContract;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class CoreModifyPageTitleAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CoreModifyPageTitleAction() {
    }

    public void onAction(Activity context, JSONObject json, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{context, json, jsCallback}, this, changeQuickRedirect, false, 33523, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            String title = json.optString("title");
            // optString yields an empty string for a missing key, so an absent or empty title
            // leaves the current title as it was; the JS callback is not invoked on any path.
            if (!TextUtils.isEmpty(title)) {
                if (context instanceof WebViewContract) {
                    ((WebViewContract)context).setTitleText(title);
                }

            }
        }
    }
}
