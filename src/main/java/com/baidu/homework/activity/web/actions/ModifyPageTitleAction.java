/*
 * Sets the native title bar text from the web page's "title" value. Only TitleActivity and
 * CompatTitleActivity are handled. An empty title or any other activity type leaves the title
 * unchanged, and no reply is sent.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.base.TitleActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "modifyTitleText")
public class ModifyPageTitleAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
		if(PatchProxy.proxy(new Object[]{activity, data, callback}, this, changeQuickRedirect, false, 14067, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
			return;
		}
		String mTitle = data.optString("title");
		// optString returns "" for a missing key, so a missing title is handled the same as an
		// empty one.
		if (!TextUtils.isEmpty(mTitle)) {
			if (activity instanceof TitleActivity) {
				((TitleActivity) activity).setTitleText(mTitle);
			} else if(activity instanceof CompatTitleActivity) {
				((CompatTitleActivity) activity).setTitleText(mTitle);
			}
		}
	}

}
