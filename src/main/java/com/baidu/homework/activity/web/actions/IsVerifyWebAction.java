/*
 * Checks whether the current user has a bound phone number and reports the outcome to the page
 * through the JS callback as a bindPhoneAlert flag. Every branch of onAction either calls the
 * local ResultCallback or hands it to BindPhonePopupHelper, which then answers. The branch is
 * chosen by activity state, login state, login type and whether the user's phone is empty. After
 * any activity result the web view is reloaded.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.user.BindPhonePopupHelper;
import com.baidu.homework.activity.user.passport.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginHelper;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

import stats.LoginManager;
import stats.StatsLogger;

public class IsVerifyWebAction extends WebAction {

    private HybridWebView.JsCallback returnCallback;

    /**
     * The value is inverted, so true from the checks below sends {"bindPhoneAlert":false} and
     * false sends {"bindPhoneAlert":true}.
     */
    static void handleBindPhoneResult(HybridWebView.JsCallback callback, Boolean isBindAlert) {
        try {
            JSONObject data = new JSONObject("{\"bindPhoneAlert\":" + !isBindAlert + "}");
            callback.call(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) {
        this.returnCallback = returnCallback;
        // The shared static source is set to "9" before any check, so it stays set even when the
        // call returns early.
        StatsLogger.source = "9"; // 来源统计
        ResultCallback<Boolean> callback = isBindAlert -> handleBindPhoneResult(returnCallback, isBindAlert);
        // A missing or finishing activity reports false, which reaches the page as bindPhoneAlert
        // true, without opening anything.
        if (activity == null || activity.isFinishing()) {
            callback.callback(false);
            return;
        }
        if (LoginManager.getInstance().isLoggedIn()) {
            User user = LoginManager.getInstance().getUser();
            if (user == null) {
                callback.callback(false);
                return;
            }
            // With login type 0, an empty phone opens the phone page and reports false. With any
            // other login type, a blank phone after trimming shows the bind popup, which gets the
            // callback and answers later.
            if (ThirdPartyLoginHelper.getLoginType() == 0) {
                if (TextUtils.isEmpty(user.phone)) {
                    // 手机号为空，跳到绑定手机号页面
                    ModifyPhoneIndexActivity.getPostcard(activity).navigation(activity);
                    callback.callback(false);
                    return;
                }
                callback.callback(true);
                return;
            }
            if (TextUtils.isEmpty(user.phone.trim())) {
                if (!activity.isFinishing()) {
                    new BindPhonePopupHelper(activity).show("8", callback);
                    return;
                }
                callback.callback(true);
                return;
            }
            callback.callback(true);
            return;
        }
        // 未登录
        if (activity != null) {
            LoginManager.getInstance().launchLogin(activity);
        }
        callback.callback(false);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, webView, requestCode, resultCode, data);
        // Any result, whatever its request and result codes, reloads the page when a web view is
        // given.
        if (webView != null) {
            webView.reload();
        }
    }
}
