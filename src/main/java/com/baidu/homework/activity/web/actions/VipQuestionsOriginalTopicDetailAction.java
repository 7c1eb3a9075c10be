/*
 * Handles the page's vipAskOriginalTopicDetail call by opening the original topic detail screen
 * for the topic id the page passes; nothing is sent back to the page.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.search.vipquestions.VipQuestionsOriginalTopicDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "vipAskOriginalTopicDetail")
public class VipQuestionsOriginalTopicDetailAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String TID = "tid";

    @Override
    public void onAction(Activity paramActivity, JSONObject paramJSONObject, HybridWebView.JsCallback paramJsCallback) throws JSONException {
        // When a Robust redirect reports the call as handled, its result replaces the body of this
        // method.
        if (PatchProxy.proxy(new Object[]{paramActivity, paramJSONObject, paramJsCallback}, this, changeQuickRedirect, false, 14308, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String tid = paramJSONObject.optString(TID);
        // optString yields an empty string when tid is absent, so a call without it does nothing.
        if (!TextUtils.isEmpty(tid)) {
            paramActivity.startActivity(VipQuestionsOriginalTopicDetailActivity.createIntent(paramActivity, tid));
        }
    }
}
