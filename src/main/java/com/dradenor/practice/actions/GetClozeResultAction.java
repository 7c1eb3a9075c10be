/*
 * Web action "getClozeResult" that reports a user's answers to the page. It reads a tids array and
 * builds a JSON object with isLookup ("1" or "0") and a choices array that has one entry per tid,
 * in the same order. The result goes back through the callback as a string. If tids is missing or
 * empty, or the host is not a PaperDetailActivityNew, no reply is sent.
 */
package com.dradenor.practice.actions;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
获取答题结果
 */
@FeAction(name = "getClozeResult")
public class GetClozeResultAction extends WebAction {
	public static ChangeQuickRedirect changeQuickRedirect;
	private final String ACTION_RESULT_TIDS = "tids";

	@Override
	public void onAction(final Activity context, final JSONObject params, HybridWebView.JsCallback callback) throws JSONException {
		if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 51266, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported) {
			return;
		}
		JSONArray tids = params.optJSONArray(ACTION_RESULT_TIDS);
		// A missing key, a value that is not an array, or an empty array all send no reply.
		if (tids != null && tids.length() > 0) {
			JSONObject result = getAnswerJsonByTid(context, tids);
			if (result != null) {
				callback.call(result.toString());
			}
		}
	}

	private JSONObject getAnswerJsonByTid(Activity context, JSONArray tid) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tid}, this, changeQuickRedirect, false, 51267, new Class[]{Activity.class, JSONArray.class}, JSONObject.class);
		if (proxyResult.isSupported) {
			return (JSONObject) proxyResult.result;
		}
		if (context != null && context instanceof PaperDetailActivityNew) {
			try {
				JSONObject answerObj = new JSONObject();
				answerObj.put("isLookup", ((PaperDetailActivityNew)context).isLookUp() ? "1" : "0");
				JSONArray answerArr = new JSONArray();
				for (int i = 0; i < tid.length(); i++) {
					// toString lets numeric tids work too, so 1024 becomes "1024".
					String theTid = tid.get(i).toString();
					PaperDetailDataManager.UserAnswer ua = ((PaperDetailActivityNew)context).getUserAnswer(theTid);
					if (ua == null) {
						// The empty placeholder keeps positions aligned: for tids ["a","b"] with
						// only b answered, choices is ["", b's choice].
						answerArr.put("");
					} else {
						answerArr.put(ua.choice);
					}
				}
				answerObj.put("choices", answerArr);
				return answerObj;
			} catch (JSONException e) {
				// After a JSONException the method returns null, and onAction then sends nothing.
				e.printStackTrace();
			}
		}
		return null;
	}
}
