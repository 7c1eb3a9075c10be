/*
 * Tells the page whether a stored question-type tag mentions the given user id, replying with
 * result 1 or 0.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.alibaba.android.arouter.utils.TextUtils;
import com.baidu.homework.activity.user.ugc.vip_question.VipQuestionPreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "VIPASKUpdateAsktype")
public class VipAskUpdateAskTypeAction extends WebAction{
	private static final String UID = "uid";

	@Override
	public void onAction(Activity act, JSONObject object, HybridWebView.JsCallback returnCallback) throws JSONException {
		// A missing uid becomes 0, so the check then looks for the character 0 in the tag.
		long uid = object.optLong(UID, 0);

		String questionTypeTag = PreferenceUtils2.getString(VipQuestionPreference.KEY_QUESTION_TYPE_TAG);

		// The match is a plain substring test on the decimal uid; for example, uid 42 counts as
		// present when the tag text contains 42 anywhere.
		if (!TextUtils.isEmpty(questionTypeTag) && questionTypeTag.contains(uid + "")) {
			returnCallback.call(new JSONObject().put("result", 1));
		}else {
			returnCallback.call(new JSONObject().put("result", 0));
		}
	}
}
