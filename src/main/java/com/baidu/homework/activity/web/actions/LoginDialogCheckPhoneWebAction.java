/*
 * Shows the login dialog for a web page and reports the outcome to it. onAction records the page
 * URL and callback, reads the source and finishWhenFail options, and opens LoginDialogHelper2 with
 * a listener. Each listener outcome goes to callback, which syncs cookies for the recorded URL on
 * success and replies with the result and phone number.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.user.login.LoginDialogHelper2;
import com.baidu.homework.activity.user.login.LoginDialogSuyanPreLoginView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.CookieStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "loginForDialogV2")
public class LoginDialogCheckPhoneWebAction extends WebAction {
    private static final String REQUEST_URL = "url";
    private static final String LOGIN_FROM = "from";
    private static final String LOGIN_FINISH_WHEN_FAIL = "finishWhenFail";

    private static final String LOGIN_RESULT = "result";
    public static ChangeQuickRedirect changeQuickRedirect;

    private HybridWebView.JsCallback returnCallback;

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 14043, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The URL is read once, before the dialog opens, so the later cookie sync targets the page
        // that asked even if the web view navigates in the meantime.
        final String fUrl = returnCallback.getWebview().getUrl();
        this.returnCallback = returnCallback;
        // Only the integer 1 turns finishWhenFail on; an absent key or any other value leaves it
        // false.
        boolean finishWhenFail = input.optInt(LOGIN_FINISH_WHEN_FAIL) == 1;
        String from = input.optString(LOGIN_FROM);
        // An empty or absent from is replaced with the default source "12".
        if (TextUtils.isEmpty(from)) {
            from = "12";
        }
        LoginDialogHelper2.showLoginWithFallback(activity, new LoginDialogSuyanPreLoginView.LoginChangeListener() {
            @Override
            public void onLoginSuccess(String phoneNo) {
                if (PatchProxy.proxy(new Object[]{phoneNo}, this, changeQuickRedirect, false, 14045, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback(returnCallback, fUrl, true, phoneNo);
            }

            @Override
            public void onLoginFailure(String phoneNo) {
                if (PatchProxy.proxy(new Object[]{phoneNo}, this, changeQuickRedirect, false, 14046, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback(returnCallback, fUrl, false, phoneNo);
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14047, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Cancel is reported the same way as a failure, with an empty phone.
                callback(returnCallback, fUrl, false, "");
            }

            // Intermediate changes in the dialog send nothing to the page.
            @Override
            public void onChange() {

            }
        }, from, finishWhenFail);
    }

    private void callback(HybridWebView.JsCallback returnCallback, String url, boolean result, String phone) {

        // When the changeQuickRedirect check handles the call, neither the cookie sync nor the
        // reply happens.
        if (PatchProxy.proxy(new Object[]{returnCallback, url, new Byte(result ? (byte) 1 : (byte) 0), phone}, this, changeQuickRedirect, false, 14044, new Class[]{HybridWebView.JsCallback.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cookie sync is requested before the reply, and only on success.
        if (result) {
            CookieStore.syncCookie(url);
        }
        try {
            // The phone goes under the from key, so a cancel sends {"result":false,"from":""}; a
            // JSONException means the page gets no reply.
            returnCallback.call(new JSONObject().put(LOGIN_RESULT, result).put(LOGIN_FROM, phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
