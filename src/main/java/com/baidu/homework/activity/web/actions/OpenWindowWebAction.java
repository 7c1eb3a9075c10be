/*
 * Opens the page's url in a new ZybWebActivity, started for a result under REQUEST_CODE. It keeps
 * the caller's callback so that onActivityResult can answer it with an empty JSON object when that
 * page returns. The JSON picks one of two setups. When hideNav or ZybScreenFull equals 1, the
 * title bar is hidden and ZybHideTitle is appended to the url, plus ZybScreenFull when that field
 * is set. Otherwise the url is used unchanged with the default bar settings, and showShare is
 * passed through in both cases.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.homework.activity.web.HybridWebParams;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.BaseCacheHybridActivity;

import dialog.UrlParams;
import uri.BaseWebActivity2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开一个新的 WebView
 */
public class OpenWindowWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HybridWebView.JsCallback callback;
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    private static final String ACTION_SHOW_SHARE = "showShare";
    private static final String ACTION_PARAM_HIDE_NAV = "hideNav";
    private static final int REQUEST_CODE = 2233;

    @NonNull
    public static Class<? extends BaseCacheHybridActivity> reSetActivity(String url) {
        return ZybWebActivity.class;
    }

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14105, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
            return;
        String url = jo.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        // optBoolean gives false when showShare is absent or cannot be read as a boolean.
        boolean showShare = jo.optBoolean(ACTION_SHOW_SHARE);
        // Read as a number, not a boolean: {"ZybScreenFull":1} gives true, while an absent key or
        // 0 gives false.
        boolean fullScreen = jo.optInt("ZybScreenFull", 0) == 1;
        this.callback = callback;
        // Example: hideNav 1 with ZybScreenFull 0 hides the title and appends only ZybHideTitle;
        // hideNav 0 with ZybScreenFull 1 appends both markers.
        if (jo.optInt(ACTION_PARAM_HIDE_NAV, 0) == 1 || fullScreen) {
            BaseCacheHybridActivity.CacheActivityIntentBuilder builder = new BaseCacheHybridActivity.CacheActivityIntentBuilder(activity, reSetActivity(url));
            BaseWebActivity2.WebParams webParams = new HybridWebParams();
            builder.setHybridParams(webParams);
            url = UrlParams.appendDefaultParam(url, "ZybHideTitle");
            if (fullScreen) {
                url = UrlParams.appendDefaultParam(url, "ZybScreenFull");
            }
            webParams.inputUrl = url;
            // Only this branch turns the title bar off; the else branch leaves isShowTitleBar at
            // its HybridWebParams default.
            webParams.isShowTitleBar = false;
            webParams.isShowShare = showShare;
            activity.startActivityForResult(builder.build(), REQUEST_CODE);
        } else {
            BaseCacheHybridActivity.CacheActivityIntentBuilder builder = new BaseCacheHybridActivity.CacheActivityIntentBuilder(activity, reSetActivity(url));
            BaseWebActivity2.WebParams webParams = new HybridWebParams();
            webParams.inputUrl = url;
            webParams.isShowShare = showShare;
            builder.setHybridParams(webParams);
            activity.startActivityForResult(builder.build(), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14106, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Answered for any resultCode with the callback from the latest onAction, since each
        // onAction call overwrites the field.
        if (requestCode == REQUEST_CODE && callback != null) {
            callback.call(new JSONObject());
        }
    }
}
