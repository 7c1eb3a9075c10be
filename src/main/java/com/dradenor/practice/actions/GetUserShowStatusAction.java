/*
 * Web action "getUserShowStatus". It replies "1" when the hosting PracticeReaderActivity's eye
 * selection is set and "0" when it is not. If there is no callback or the host is another
 * activity, nothing is sent.
 */
package com.dradenor.practice.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.reader.PracticeReaderActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取护眼模式状态，传递给前端
 */
@FeAction(name = "getUserShowStatus")
public class GetUserShowStatusAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onAction(final Activity context, final JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
		if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 51268, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported) {
			return;
		}
		// Checked before the host type so that a call without a receiver does no work.
		if (callback == null) {
			return;
		}
		if (context == null || !(context instanceof PracticeReaderActivity)) {
			return;
		}
		PracticeReaderActivity pra = (PracticeReaderActivity) context;
		callback.call(pra.getEyeSelected() ? "1" : "0");
	}
}
