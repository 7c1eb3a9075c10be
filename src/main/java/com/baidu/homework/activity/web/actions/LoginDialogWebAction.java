/*
 * Handles the web page's "loginForDialog" request by showing a native login dialog and reporting
 * the outcome to the page's JavaScript callback. onAction captures the web view's current URL and
 * a source value, then has LoginDialogHelper2 show the dialog. The anonymous listener passes
 * success or failure to callback. On success, callback clears stored cookies for the captured URL,
 * then replies with the result and source. Cancelling the dialog, or switching pages inside it,
 * sends no reply.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.user.login.LoginDialogHelper2;
import com.baidu.homework.activity.user.login.LoginDialogView;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.CookieStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "loginForDialog")
public class LoginDialogWebAction extends WebAction {

	private static final String REQUEST_URL = "url";
	private static final String REQUEST_FROM = "from";
	private static final String LOGIN_RESULT = "result";
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Builds the reply {"result": result, "from": from}. Cookies for the URL are cleared only when
	 * result is true, and before the reply goes out. A JSONException is only printed, so the page
	 * then gets no reply.
	 */
	private void callback(HybridWebView.JsCallback callback, String url, boolean result, String from) {
		if(PatchProxy.proxy(new Object[]{callback, url, new Byte(result ? (byte) 1 : (byte) 0), from}, this, changeQuickRedirect, false, 14049, new Class[]{HybridWebView.JsCallback.class, String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (result) {
			CookieStore.clear(url);
		}
		try {
			callback.call(new JSONObject().put(LOGIN_RESULT, result).put(REQUEST_FROM, from));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onAction(Activity activity, JSONObject data, final HybridWebView.JsCallback returnCallback) {
		// If a Robust patch is installed for this method, PatchProxy runs it instead and
		// isSupported ends this body early; the same guard opens most methods in these actions.
		if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14048, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		// The URL is read once here, so cookie clearing later targets the page that asked for
		// login, not whatever the web view shows when the dialog finishes.
		final String finalLoadUrl = returnCallback.getWebview().getUrl();
		String from = data.optString(REQUEST_FROM);
		// A missing or empty "from" falls back to "12".
		if (TextUtils.isEmpty(from)) {
			from = "12";
		}
		LoginDialogHelper2.showLoginDialog(activity, from, new LoginDialogView.LoginDialogListener() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void onCancel() {
			}

			@Override
			public void onChange(String tipsTitle, int pageIndex) {
			}

			@Override
			public void onLoginSuccess(String from) {
				if(PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 14050, new Class[]{String.class}, Void.TYPE).isSupported) {
					return;
				}
				// The reply carries the source the dialog hands back, not the one read from the
				// request.
				callback(returnCallback, finalLoadUrl, true, from);
			}

			@Override
			public void onLoginFailure(String from) {
				if(PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 14051, new Class[]{String.class}, Void.TYPE).isSupported) {
					return;
				}
				callback(returnCallback, finalLoadUrl, false, from);
			}
		});
	}
}
