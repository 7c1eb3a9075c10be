/*
 * Web action "historyPracticeExit". It ignores its params and callback and finishes the hosting
 * activity with result code 1234.
 */
package com.dradenor.practice.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/*
退出历史练习解析页
 */
@FeAction(name = "historyPracticeExit")
public class HistoryPracticeExitAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onAction(final Activity context, final JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
		if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 51269, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported) {
			return;
		}
		// The result is set before finish so the activity that started this one can receive it.
		context.setResult(1234);
		context.finish();
	}
}
