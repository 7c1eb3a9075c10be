/*
 * Handles the "homeworkPaperDownload" web action: it reads download arguments from the page's JSON
 * and passes them to a PaperDownloadHelper when the user is logged in, and otherwise only opens
 * login. onAction picks a question download or a paper download from the "from" argument, and each
 * path makes its own login check. Nothing is ever sent back through the JS callback.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.activity.papers.PaperAnimUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

import paper.download.PaperDownloadHelper;
import stats.LoginManager;

/**
 * 下载试卷或试题
 */
@FeAction(name = "homeworkPaperDownload")
public class HomeworkPaperDownloadAction extends WebAction {

    private final String PAPER_TYPE = "paperType";
    private final String COURSE_ID = "courseId";
    private final String PAPER_ID = "paperId";

    //试题下载参数
    private final String ACTION_TYPE_PARAM_TEXT = "type";
    private final String ACTION_QIDS_PARAM_TEXT = "qids";
    private final String ACTION_QIDS_PARAM_FROM = "from";

    /**
     * A new helper is created at the start of every onAction call, and both download methods rely
     * on it having been set there first.
     */
    PaperDownloadHelper pdfHelper;

    private void noteBookDownload(Activity activity, JSONObject args) {
        try {
            String qid = args.optString(ACTION_QIDS_PARAM_TEXT);
            // A missing "type" falls back to 2 and a missing "courseId" to 0, and the course id
            // reaches the helper as a string, so 0 becomes "0".
            int type = args.optInt(ACTION_TYPE_PARAM_TEXT, 2);
            int courseId = args.optInt(COURSE_ID, 0);
            //未登录先登录，已登录直接下载
            if (LoginManager.getInstance().isLoggedIn()) {
                pdfHelper.download(activity, type, qid, "" + courseId);
            } else {
                LoginManager.getInstance().launchLogin(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paperDownload(Activity activity, JSONObject args) {
        try {
            // optInt without a fallback gives 0 for an absent key, so a page that omits paperType
            // or courseId still downloads with 0 for them.
            int paperType = args.optInt(PAPER_TYPE);
            int courseId = args.optInt(COURSE_ID);
            String paperId = args.optString(PAPER_ID);
            int alertShowType = args.optInt("alertShowType", 0);

            if (LoginManager.getInstance().isLoggedIn()) {
                // The numeric course id is turned into a subject name through PaperAnimUtil before
                // it reaches the helper.
                pdfHelper.downloadWithStyle(activity, 1, paperId, PaperAnimUtil.getSubjectName(courseId), paperType, alertShowType);
            } else {
                LoginManager.getInstance().launchLogin(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) throws JSONException {
        pdfHelper = new PaperDownloadHelper();
        int from = args.optInt(ACTION_QIDS_PARAM_FROM, 0);   //1：试题下载，其他：试卷下载
        // An absent "from" reads as 0 and so takes the paper path.
        if (from == 1) {
            noteBookDownload(activity, args);
        } else {
            paperDownload(activity, args);
        }
    }

}
