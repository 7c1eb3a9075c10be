/*
 * Opens the paper for "examId" either in the new practice flow or in the older
 * PaperDetailActivity, chosen by the "useTestPaper" field. Both paths need a non-empty examId, and
 * PaperEntryHelper.checkJumpInterval must pass. paperType and extra go only to the new flow's
 * PaperDataBeanBuilder, along with examId and comeFrom, while the old page gets only examId and
 * comeFrom. The callback is never answered.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import practice.bridge.PracticeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点播打开点播的试卷，useTestPaper 为 1 时打开新版卷子，否则打开旧版卷子
 */
public class OpenTinyCoursePaperTestAction extends WebAction {
    //试卷 id 的 key
    private static final String PAPER_EXAM_ID = "examId";
    //试卷来源
    private static final String PAPER_COME_FROM = "comeFrom";
    //试卷类型
    private static final String PAPER_TYPE = "paperType";
    //透传的额外信息
    private static final String PAPER_EXTRA = "extra";
    //判断是否是新版卷子的字段
    private static final String PAPER_STATUS = "useTestPaper";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jo, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jo, callback}, this, changeQuickRedirect, false, 14101, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported)
            return;
        if (activity == null) {
            return;
        }
        try {
            if (jo.has(PAPER_EXAM_ID)) {
                String examId = jo.getString(PAPER_EXAM_ID);
                String pageFrom = jo.optString(PAPER_COME_FROM);
                // optInt gives 0 when paperType is absent or not numeric.
                int type = jo.optInt(PAPER_TYPE);
                String extra = jo.optString(PAPER_EXTRA);
                // The default of -1 sends a missing field down the old path; for example, an
                // absent field or 0 opens PaperDetailActivity, while 1 opens PracticeLauncher.
                int useTestPaper = jo.optInt(PAPER_STATUS, -1);
                // Because of the &&, the jump-interval check runs only for a non-empty examId, and
                // it runs before the branch, so both paths are throttled alike.
                if (!TextUtils.isEmpty(examId) && PaperEntryHelper.checkJumpInterval()) {
                    if (useTestPaper == 1) {
                        PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(examId).setmType(type).setExtra(extra).setPageComeFrom(pageFrom).build());
                        // Returning here keeps the old page from also opening after the new one.
                        return;
                    }
                    activity.startActivity(PaperDetailActivity.createFromTinyCourseTestIntent(activity, examId, pageFrom));
                }
            }
        } catch (JSONException e) {
            // A JSONException from reading examId is printed and swallowed, so nothing opens.
            e.printStackTrace();
        }
    }

}
