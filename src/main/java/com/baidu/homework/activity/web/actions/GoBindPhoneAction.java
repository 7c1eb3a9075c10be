/*
 * Opens the phone-binding screen with a title from the page and replies with whether the user now
 * has a phone number. onAction stores the JS callback, falls back to a default title when none is
 * given, and starts ModifyPhoneActivity for REQUEST_CODE. onActivityResult then reads the user
 * again from LoginManager and reports isBind as 1 or 0.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.R;

import org.json.JSONException;
import org.json.JSONObject;

import diagnostics.Logger2;
import stats.LoginManager;
import stats.StatsLogger;

/**
 * 跳转到绑定手机页面，Action
 *
 */
public class GoBindPhoneAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String PARAM_TITLE = "title";

    private static final int REQUEST_CODE = 3333;

    /**
     * Filled by onAction and used in onActivityResult; stays null if a result arrives before any
     * action.
     */
    private HybridWebView.JsCallback callback;

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback jc) {
        if (PatchProxy.proxy(new Object[]{activity, json, jc}, this, changeQuickRedirect, false, 13961, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        callback = jc;
        String title = json.optString(PARAM_TITLE);
        Logger2.forTag("devlog").debug("title -->" + title);
        // A missing or empty "title" in the request falls back to the app's phone-preference
        // title.
        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.pref_title_phone);
        }

        String hint = activity.getString(R.string.mobile_binding_title);
        // Sets the shared StatsLogger.source field before the phone screen starts.
        StatsLogger.source = "4";
        activity.startActivityForResult(ModifyPhoneActivity.createHintIntent(
                activity, title, hint, true), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 13962, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.forTag("devlog").debug("requestCode -->" + requestCode + " : resultCode --> " + resultCode);
        // The reply depends on the user's phone after the screen closes, not on resultCode, so a
        // cancelled screen still reports 1 if a phone was already bound.
        if (requestCode == REQUEST_CODE) {
            User user = LoginManager.getInstance().getUser();
            try {
                JSONObject json = new JSONObject();
                if (user == null || TextUtils.isEmpty(user.phone)) {
                    json.put("isBind", 0);
                } else {
                    json.put("isBind", 1);
                }
                if (callback != null) {
                    callback.call(json);
                }
            } catch (JSONException e) {
            }

        }
        // The base handler runs for every request code, including this one.
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
    }

}
