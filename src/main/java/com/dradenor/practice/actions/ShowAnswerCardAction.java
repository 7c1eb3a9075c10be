/*
 * Web action "showAnswerCard". If the host is a PaperDetailActivityNew, it opens that activity's
 * answer sheet; any other host is ignored. Params and callback are never read.
 */
package com.dradenor.practice.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.paper.PaperDetailActivityNew;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示答题卡
 */
@FeAction(name = "showAnswerCard")
public class ShowAnswerCardAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onAction(final Activity context, final JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
		if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 51270, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported) {
			return;
		}
		// The instanceof test alone would already reject a null context.
		if (context == null || !(context instanceof PaperDetailActivityNew)) {
			return;
		}
		PaperDetailActivityNew pda = (PaperDetailActivityNew) context;
		pda.goAnswerSheet();
	}
}
