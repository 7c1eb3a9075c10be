/*
 * Opens the knowledge detail screen for a point id sent by the web page, passing along the page's
 * title and source.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.KnowledgeDetailActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跳转到知识讲解页
 */
public class ResultToKnowledgeCardAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KNOWLEDGE_RESULT_POINT_ID = "pointId";
    private static final String KNOWLEDGE_RESULT_TITLE = "title";
    private static final String KNOWLEDGE_RESULT_SOURCE = "source";

    public ResultToKnowledgeCardAction() {
    }

    public void onAction(Activity activity, JSONObject obj, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (!PatchProxy.proxy(new Object[]{activity, obj, jsCallback}, this, changeQuickRedirect, false, 14180, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            // Missing keys become empty strings through optString.
            String pointId = obj.optString("pointId");
            String source = obj.optString("source");
            // The source is logged even when no screen is opened.
            DebugLogger.log("ResultToKnowledge", "source " + source);
            // Without a point id nothing opens, and the page gets no reply.
            if (!TextUtils.isEmpty(pointId)) {
                String title = obj.optString("title");
                // Every launch from here carries the same fixed FROM_SEARCH_RESULT tag.
                activity.startActivity(KnowledgeDetailActivity.createIntent(activity, pointId, "FROM_SEARCH_RESULT", title, source));
            }

        }
    }
}
