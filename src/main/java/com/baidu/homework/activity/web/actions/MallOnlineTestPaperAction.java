/*
 * Opens an exam paper's detail screen from the mall web page. onAction reads the exam id and type
 * from the request. If the id is non-empty and PaperEntryHelper.checkJumpInterval() allows it, it
 * starts PaperDetailActivity with a "mall" source tag. The page receives no reply either way.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线测试
 */
@FeAction(name = "mallOnlineTestPaper")
public class MallOnlineTestPaperAction extends WebAction {
    private static final String PAPER_EXAM_ID = "examId";
    private static final String PAPER_EXAM_TYPE = "type";
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback returnCallback) throws JSONException {
        if(PatchProxy.proxy(new Object[]{activity, data, returnCallback}, this, changeQuickRedirect, false, 14061, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            // Without an "examId" key nothing happens; "type" defaults to 0 when it is absent or
            // not numeric.
            if (data.has(PAPER_EXAM_ID)) {
                String examId = data.getString(PAPER_EXAM_ID);
                int type = data.optInt(PAPER_EXAM_TYPE);

                String fromPage = "mall";
                // Because && short-circuits, checkJumpInterval runs only after the id proves
                // non-empty.
                if (!TextUtils.isEmpty(examId) && PaperEntryHelper.checkJumpInterval()) {
                    Intent intent = PaperDetailActivity.createNoteBookIntent(activity, examId, 110, type, fromPage);
                    activity.startActivity(intent);
                }

            }
        } catch (JSONException e) {
            // A JSONException from getString is printed and swallowed, so the page sees no error.
            e.printStackTrace();
        }
    }
}
