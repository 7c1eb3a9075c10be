/*
 * Lets a web page signal the next step for a paper identified by examId: fromType 1 opens
 * PaperDetailActivity's format screen, and fromType 2 closes the host activity. The page is
 * answered with an empty string before either step, as long as examId is non-empty.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.PaperRequestParams;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAnswerPaperProcessAction extends WebAction {
    private static final String PAPER_EXAM_ID = "examId"; //试卷id
    private static final String PAPER_FROM = "fromType"; //来自哪里
    private static final String PAPER_DIFFICULTY = "difficulty"; //难易程度
    private static final String PAPER_COME_FROM = "comeFrom"; //来自哪里

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity component, JSONObject params, HybridWebView.JsCallback jsCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{component, params, jsCallback}, this, changeQuickRedirect, false, 14086, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (component == null) {
            return;
        }
        // Catching Exception also covers a null params object, whose has() call throws
        // NullPointerException; the error is only logged.
        try {
            if (params.has(PAPER_EXAM_ID)) {
                String examId = params.optString(PAPER_EXAM_ID);
                // fromType and difficulty default to 0 when missing. Since 0 matches neither step,
                // such a call only sends the reply.
                int fromType = params.optInt(PAPER_FROM);
                int difficulty = params.optInt(PAPER_DIFFICULTY);
                String comeFrom = params.optString(PAPER_COME_FROM);
                if (!TextUtils.isEmpty(examId)) {
                    if (jsCallback != null) {
                        jsCallback.call("");
                    }
                    // A false checkJumpInterval suppresses the screen but not the reply already
                    // sent. The screen receives code 109 along with difficulty, fromType and
                    // comeFrom.
                    if (fromType == 1 && PaperEntryHelper.checkJumpInterval()) {
                        component.startActivity(PaperDetailActivity.createFormatIntent(component,
                                PaperRequestParams.parse(examId), 109, difficulty, fromType, comeFrom));
                    }
                    // Example: {"examId":"e1","fromType":2} replies with "" and then finishes the
                    // activity.
                    if (fromType == 2) {
                        component.finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
