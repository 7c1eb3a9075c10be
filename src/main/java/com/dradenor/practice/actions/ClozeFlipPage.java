/*
 * Web action "clozeFlipPage" for PaperDetailActivityNew. It reads pageNum from the JSON params,
 * parses it as a non-negative integer and asks the activity to move to that index in the material.
 * If the host is another activity, the key is absent or the value is not all digits, nothing
 * happens. The callback is never called.
 */
package com.dradenor.practice.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.paper.PaperDetailActivityNew;

import org.json.JSONObject;

/*
根据 pageNum 定位到材料中的题目
 */
@FeAction(name = "clozeFlipPage")
public class ClozeFlipPage extends WebAction {
	private static final String ACTION_SHARE_PARAM_PAGE_NUM = "pageNum";
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onAction(final Activity context, final JSONObject params, HybridWebView.JsCallback callback) {
		if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 51264, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported) {
			return;
		}
		handlePaperDetailNew(context, params);
	}

	private void handlePaperDetailNew(final Activity context, JSONObject params) {
		// Runs only when PatchProxy does not handle the call and the host is a
		// PaperDetailActivityNew; the instanceof test already rejects null.
		if (!PatchProxy.proxy(new Object[]{context, params}, this, changeQuickRedirect, false, 51265, new Class[]{Activity.class, JSONObject.class}, void.class).isSupported && context != null && context instanceof PaperDetailActivityNew) {
			final PaperDetailActivityNew pdan = (PaperDetailActivityNew) context;
			if (params.has(ACTION_SHARE_PARAM_PAGE_NUM)) {
				// optString turns a numeric JSON value into text, so pageNum 3 and "3" both give
				// "3".
				String number = params.optString(ACTION_SHARE_PARAM_PAGE_NUM);
				// Empty or non-digit values are dropped. Because only digits pass, no sign or
				// prefix reaches Integer.parseInt.
				if (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) {
					return;
				}
				// A digit string larger than 2147483647 makes parseInt throw
				// NumberFormatException, which this method does not catch.
				int num = Integer.parseInt(number);
				pdan.orientSujectInMaterailWithIndexInMaterial(num, true);
			}
		}
	}
}
