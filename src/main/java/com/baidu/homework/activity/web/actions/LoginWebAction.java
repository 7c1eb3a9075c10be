/*
 * Starts login for the web page and reloads the page once login returns without being cancelled.
 * onAction records the login source, then picks either the bind-phone flow or the plain login
 * activity; both use this class's request code. onActivityResult checks that code and the result,
 * then reloads the web view. The JavaScript callback is never called.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import diagnostics.Logger2;
import stats.LoginManager;

/**
 * 登录页面，通过返回值来判断
 */
public class LoginWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int REQUEST_CODE_LOGIN = generateRequestCode();
    /**
     * These are keys read from the request data. BIND_PHONE_NUMBER_GET_FLOW is also the value that
     * selects the bind-phone path, and it is passed on as the flow name.
     */
    public static final String INPUT_FR = "fr";
    public static final String PHONE_ACTIVITY_NAME = "phone_activity_name";
    public static final String BIND_PHONE_NUMBER_GET_FLOW = "bind_phone_number_get_flow";

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback callback) {
        if(PatchProxy.proxy(new Object[]{activity, data, callback}, this, changeQuickRedirect, false, 14057, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only non-empty data changes lastLoginSource; for null or {} the earlier value stays and
        // plain login starts. An empty "fr" becomes "12".
        if (data != null && data.length() != 0) {
            ChoiceLoginModeNewActivity.lastLoginSource = data.optString(INPUT_FR);
            if (TextUtils.isEmpty(ChoiceLoginModeNewActivity.lastLoginSource)) {
                ChoiceLoginModeNewActivity.lastLoginSource = "12";
            }
            String phoneActivityName = data.optString(PHONE_ACTIVITY_NAME);
            // optString gives "" for a missing key, so equals is never called on null here.
            if (phoneActivityName.equals(BIND_PHONE_NUMBER_GET_FLOW)) {
                LoginManager.getInstance().startLoginWithFrom(activity, REQUEST_CODE_LOGIN,null, BIND_PHONE_NUMBER_GET_FLOW);
                return;
            }
        }

        LoginManager.getInstance().startLoginActivity(activity, REQUEST_CODE_LOGIN);
    }

    @Override
    public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, data}, this, changeQuickRedirect, false, 14058, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Logs every result that reaches this action, including results for other request codes.
        Logger2.forTag("dev").debug(" LoginWebAction requestCode -->" + requestCode +" : resultCode --> " + resultCode);
        if (requestCode != REQUEST_CODE_LOGIN || Activity.RESULT_CANCELED == resultCode) {
            return;
        }

        webView.reload();
    }
}
