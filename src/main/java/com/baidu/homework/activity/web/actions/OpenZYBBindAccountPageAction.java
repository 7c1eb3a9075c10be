/*
 * Opens the bind-account login flow through LoginManager under request code 1001 and reports the
 * outcome to the page as a single boolean under "bindStatus". onAction saves the callback in a
 * field for onActivityResult to answer. On a 1001 result, the page gets true only for resultCode
 * 204 and false for any other code, including RESULT_CANCELED from a back press.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.user.newpassport.BindAccountLoginActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import stats.LoginManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开绑定账号的页面
 */
@FeAction(name = "zybxd_openZYBBindAccountPage")
public class OpenZYBBindAccountPageAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
	private HybridWebView.JsCallback callback;
	/**
	 * The JSON key of the single boolean sent back to the page.
	 */
	private static final String BIND_RESULT = "bindStatus";

	@Override
	public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
		if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14108, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
			return;
		this.callback = callback;
		// The request code 1001 here must match the check in onActivityResult.
		activity.startActivityForResult(LoginManager.createFragmentIntent(activity, BindAccountLoginActivity.buildPostcard(activity)), 1001);
	}

	@Override
	public void onActivityResult(Activity activity, HybridWebView webView, int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{activity, webView, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 14109, new Class[]{Activity.class, HybridWebView.class, Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onActivityResult(activity, webView, requestCode, resultCode, data);
		// Results with any other request code pass through to the superclass and leave the
		// callback unanswered.
		if (requestCode == 1001) {
			// 204 表示绑定成功
			if (resultCode != 204) {
				// callback is null when onAction never ran on this instance, and then no reply is
				// sent.
				if (callback != null) {
					try {
						// put declares JSONException, hence the catch around a key that is a
						// non-null constant.
						callback.call(new JSONObject().put(BIND_RESULT, false));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if(callback!=null)
				try{
					callback.call(new JSONObject().put(BIND_RESULT, true));
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}
	}
}
