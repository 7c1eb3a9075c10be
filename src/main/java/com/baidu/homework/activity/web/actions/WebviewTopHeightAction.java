/*
 * Replies to webviewTopHeight with the device's status bar height so the page can lay itself out
 * below it.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import androidx.collection.TextAndPageChecks;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.StatusBarUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "webviewTopHeight")
public class WebviewTopHeightAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity act, JSONObject param, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{act, param, callback}, this, changeQuickRedirect, false, 14329, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an activity there is nothing to measure, and without a callback there is nowhere
        // to reply, so both cases return silently.
        if (act == null || callback == null) {
            return;
        }
        int height = StatusBarUtil.getStatusBarHeight(act);
        // The string that TextAndPageChecks.d returns, given the height and two JSON fragments, is
        // parsed into the reply; a JSONException from parsing propagates to the caller.
        JSONObject jsonObject = new JSONObject(TextAndPageChecks.d(height, "{\"height\":", "}"));
        callback.call(jsonObject);
    }
}
