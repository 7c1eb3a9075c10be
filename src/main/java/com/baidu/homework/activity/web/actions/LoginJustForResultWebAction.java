/*
 * Starts the app's login activity for the web page and tells the page's JavaScript callback
 * whether login went through. onAction keeps the callback in a field, records the login source,
 * then launches login. onActivityResult matches the request code, clears cookies for the web
 * view's URL on success and replies with {"result": boolean}. The two calls must happen in that
 * order on the same instance, because the reply depends on the stored callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.CookieStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

import stats.LoginManager;

/**
 * 登录页面，通过返回值来判断
 */
public class LoginJustForResultWebAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final int REQUEST_CODE_LOGIN = generateRequestCode();
	private static final String LOGIN_RESULT = "result";
	/**
	 * Set by onAction and read by onActivityResult; while it is null, results are ignored.
	 */
	private HybridWebView.JsCallback callback;
	@Override
	public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
		if(PatchProxy.proxy(new Object[]{activity, data, callback}, this, changeQuickRedirect, false, 14052, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		this.callback = callback;
		// The source comes from "fr" and defaults to "12" when absent or empty; with null data the
		// previous lastLoginSource stays as it is.
		if (data != null) {
			ChoiceLoginModeNewActivity.lastLoginSource = data.optString("fr");
			if (TextUtils.isEmpty(ChoiceLoginModeNewActivity.lastLoginSource)) {
				ChoiceLoginModeNewActivity.lastLoginSource = "12";
			}
		} 
		LoginManager.getInstance().startLoginActivity(activity, REQUEST_CODE_LOGIN);
	}

	@Override
	public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
		if(PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, data}, this, changeQuickRedirect, false, 14053, new Class[]{Activity.class, HybridWebView.class, int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onActivityResult(activity, webView, requestCode, resultCode, data);
		if (requestCode != REQUEST_CODE_LOGIN || callback == null) {
			return;
		}
		boolean result = false;
		// Any result other than RESULT_CANCELED counts as success: RESULT_OK (-1) gives true,
		// RESULT_CANCELED (0) gives false.
		if (Activity.RESULT_CANCELED != resultCode) {
			CookieStore.clear(webView.getUrl());
			result = true;
		}
		try {
			callback.call(new JSONObject().put(LOGIN_RESULT, result));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
