/*
 * Starts an exam-explain page chosen by the numeric "type" in the page's JSON. Type 1 opens
 * ExamExplainActivity with the fixed arguments 2 and "数学", and type 2 opens
 * ExamExplainDetailActivity for the "examId". Any other type, or type 2 with an empty examId,
 * opens nothing; the callback is never used.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.exam_explain.ExamExplainActivity;
import com.baidu.homework.activity.exam_explain.ExamExplainDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenPresentationAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
        // Besides the patch check, a JSON object without "type" ends the call here.
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14094, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported || !jo.has(COLLECTION_TYPE)) {
            return;
        }
        // optString gives "" when examId is absent, which the type 2 branch rejects through
        // TextUtils.isEmpty.
        String id = jo.optString(COLLECTION_ID);
        int type = jo.optInt(COLLECTION_TYPE);
        if (type == 1) {
            activity.startActivity(ExamExplainActivity.createIntent(activity, 2, "数学"));
        } else if (type == 2 && !TextUtils.isEmpty(id)){
            activity.startActivity(ExamExplainDetailActivity.createIntent(activity, id));
        }
    }

    /**
     * Instance fields that are set when the object is built, so they already hold their keys when
     * onAction reads them.
     */
    private final String COLLECTION_ID = "examId";
    private final String COLLECTION_TYPE = "type";
}
