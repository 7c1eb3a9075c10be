/*
 * Handles the zyb_openWebDialog call from a web page by opening its url in a DialogZybWebActivity
 * that slides in from the bottom, with no title bar and no share button. onAction stores the
 * page's callback in a field and starts the activity for a result under REQUEST_CODE. When that
 * activity returns, onActivityResult answers the stored callback with an empty JSON object, so the
 * page learns the dialog closed. The two calls must run in that order on the same instance,
 * because the callback lives only in the field.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.homework.R;
import com.baidu.homework.activity.web.DialogZybWebActivity;
import com.baidu.homework.activity.web.HybridWebParams;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.dradenor.annotation.FeAction;

import dialog.UrlParams;
import uri.BaseWebActivity2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开一个新的弹框 WebView
 */
@FeAction(name = "zyb_openWebDialog")
public class OpenDialogWindowWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HybridWebView.JsCallback callback;
    private static final String ACTION_OPEN_WINDOW_PARAM_URL = "url";
    /**
     * Request code given to startActivityForResult and matched in onActivityResult; results with
     * other codes leave the callback unanswered.
     */
    private static final int REQUEST_CODE = 2233;

    @NonNull
    public static Class<? extends BaseCacheHybridActivity> reSetActivity(String url) {
        return DialogZybWebActivity.class;
    }

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body.
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14091, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // getString throws JSONException when "url" is absent, which ends onAction before any
        // activity starts.
        String url = jo.getString(ACTION_OPEN_WINDOW_PARAM_URL);
        this.callback = callback;
        BaseCacheHybridActivity.CacheActivityIntentBuilder builder = new BaseCacheHybridActivity.CacheActivityIntentBuilder(activity, reSetActivity(url));
        BaseWebActivity2.WebParams webParams = new HybridWebParams();
        builder.setHybridParams(webParams);
        // The url handed to the dialog carries both ZybHideTitle and ZybScreenFull, added through
        // UrlParams.appendDefaultParam before it becomes inputUrl.
        url = UrlParams.appendDefaultParam(url, "ZybHideTitle");
        url = UrlParams.appendDefaultParam(url, "ZybScreenFull");
        webParams.inputUrl = url;
        webParams.isShowTitleBar = false;
        webParams.isShowShare = false;

        activity.startActivityForResult(builder.build(), REQUEST_CODE);
        // Called right after the start, so the new activity uses the bottom push animations
        // instead of the default transition.
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14092, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Answered for any resultCode; callback is null only if onAction never reached its
        // assignment on this instance.
        if (requestCode == REQUEST_CODE && callback != null) {
            callback.call(new JSONObject());
        }
    }
}
