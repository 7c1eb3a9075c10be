/*
 * After the login activity returns without being cancelled, reloads a ZybWebActivity's input URL
 * with the current page's address attached. onAction only launches login with this class's request
 * code. onActivityResult checks that code, URL-encodes the web view's current URL and loads
 * inputUrl + "&dbredirect=" + encoded. Nothing is reported to the JavaScript callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URLEncoder;

import org.json.JSONObject;

import stats.LoginManager;

@Deprecated
public class LoginMallWebAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final int REQUEST_CODE_LOGIN = generateRequestCode();

	@Override
	public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback returnCallback) {
		if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14054, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		LoginManager.getInstance().startLoginActivity(activity, REQUEST_CODE_LOGIN);
	}

	@Override
	public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
		if(PatchProxy.proxy(new Object[]{activity, webView, requestCode, resultCode, data}, this, changeQuickRedirect, false, 14055, new Class[]{Activity.class, HybridWebView.class, int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		// Cancelled logins and results for other request codes are ignored.
		if (requestCode == REQUEST_CODE_LOGIN && Activity.RESULT_CANCELED != resultCode) {
			String url = "";
			// UTF-8 encoding turns a/b?c=1 into a%2Fb%3Fc%3D1 so it fits inside one query value;
			// if encoding throws, the raw URL is used.
			try {
				url = URLEncoder.encode(webView.getUrl(), "UTF-8");
			} catch (Exception e) {
				url = webView.getUrl();
			}
			// Other activity types, or an empty input URL, leave the page as it is.
			if (activity instanceof ZybWebActivity) {
				ZybWebActivity webActivity = (ZybWebActivity) activity;
				String inputUrl = webActivity.getInputUrl();
				if (!TextUtils.isEmpty(inputUrl)) {
					webView.loadUrl(inputUrl + "&dbredirect=" + url);
				}
			}
		}
	}
}
