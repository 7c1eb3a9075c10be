/*
 * Restarts a practice or exam from the answer-result web page. onAction copies the paper type,
 * exam, book and point ids, source and extra from the JSON into fields, and logs the page URL as
 * the referer. A type-11 paper with chooseDifficult 1 goes to the difficulty chooser. If the page
 * was opened with INPUT_FROM_PAPER, it is finished with a RESULT_OK intent asking its caller to
 * redo the paper. Otherwise a new paper screen starts and the current page finishes. startPaper
 * reads the fields onAction has just set, so it only gives correct results after them.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.activity.papers.PaperRequestParams;
import com.baidu.homework.activity.papers.PaperEntryHelper;
import com.baidu.homework.activity.papers.paper_result.ResultWebFrameLayout;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import app.stat2.StatisticsLogger;
import practice.bridge.PracticeLauncher;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "answerFlowPracticeAgain")
public class AnswerFlowPracticeAgainAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String PAPER_TYPE = "paperType";
    private final String EXAM_ID = "examId";
    private final String BOOK_ID = "bookId";
    private final String POINT_ID = "pointId";
    private final String COME_FOM = "comeFrom";
    private final String PAPER_EXTRA = "extra";
    private final String CHOOSE_DIFFICULT = "chooseDifficult";

    /**
     * Set by each onAction call and read later by startPaper, so a later call overwrites the
     * values of an earlier one.
     */
    int paperType;
    String examId;
    String bookId;
    String pointId;
    String comeFrom;
    String extra;

    /**
     * paperType values that startPaper maps to their own PaperDetailActivity entry; any other type
     * uses the helper intent.
     */
    public static final int EXER_EXAM1 = 1;
    public static final int EXER_EXAM9 = 9;
    public static final int EXER_EXAM11 = 11;

    @Override
    public void onAction(Activity activity, JSONObject json, HybridWebView.JsCallback callback) throws JSONException {

        if (PatchProxy.proxy(new Object[]{activity, json, callback}, this, changeQuickRedirect, false, 13692, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        paperType = json.optInt(PAPER_TYPE);
        examId = json.optString(EXAM_ID);
        bookId = json.optString(BOOK_ID);
        pointId = json.optString(POINT_ID);
        comeFrom = json.optString(COME_FOM);
        extra = json.optString(PAPER_EXTRA);
        // optInt gives 0 when the key is absent, so the difficulty chooser is used only when the
        // page sends 1.
        int chooseDifficult = json.optInt(CHOOSE_DIFFICULT);
        // 统计来源页面
        if (callback != null && callback.getWebview() != null) {
            // An empty or null page URL is logged as "".
            StatisticsLogger.logEvent("LX_N28_2_1", "referer", TextUtils.isEmpty(callback.getWebview().getUrl()) ? "" : callback.getWebview().getUrl());
        }
        // Matched by simple class name, so only a class named exactly NormalDralaTorActivityNew
        // takes this branch; subclasses with other names fall to the else branch.
        if (activity != null && "NormalDralaTorActivityNew".equals(activity.getClass().getSimpleName())) {
            Intent intent = activity.getIntent();
            // Here the result page was opened from a paper, so it finishes instead of stacking a
            // new screen. It either swaps itself for the difficulty chooser or returns the redo
            // request to its caller.
            if (null != intent && intent.getBooleanExtra("INPUT_FROM_PAPER" , false)) {
                if (paperType == 11 && chooseDifficult == 1) {
                    activity.finish();
                    activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity,bookId,pointId,comeFrom));
                    // Called right after startActivity, this replaces the transition: 0 gives no
                    // enter animation, and the exit uses switcher_no_anim.
                    activity.overridePendingTransition(0, R.anim.switcher_no_anim);
                }else{
                    // This branch sends INPUT_COME_FROM and INPUT_EXTRA. The other-activity branch
                    // below sends INPUT_FE_COME_FROM and no extra.
                    Intent i = new Intent();
                    i.putExtra("SUBJECT_PAGE", 0);
                    i.putExtra("INPUT_RE_DO", true);
                    i.putExtra("INPUT_PAPER_TYPE", paperType);
                    i.putExtra("INPUT_EXAM_ID", examId);
                    i.putExtra("INPUT_COME_FROM", comeFrom);
                    i.putExtra("INPUT_EXTRA", extra);
                    activity.setResult(Activity.RESULT_OK, i);
                    activity.finish();
                }
                return;
            }
            // When checkJumpInterval returns false, nothing starts and the page stays open.
            if (PaperEntryHelper.checkJumpInterval()) {
                if (paperType == 11 && chooseDifficult == 1) {
                    activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity,bookId,pointId,comeFrom));
                } else{
                    // With an empty examId no paper starts, but the activity still finishes.
                    if (!TextUtils.isEmpty(examId)) {
                        PaperDataBeanBuilder builder = new PaperDataBeanBuilder(examId)
                                .setmType(paperType)
                                .setExtra(extra)
                                .setPageComeFrom(comeFrom);
                        PracticeLauncher.startActivity(activity , builder.build());
                    }
                }
                activity.finish();
            }
        } else if (activity != null){

            // Same redo handling for any other host activity, except that the result keys differ
            // as noted above.
            Intent intent = activity.getIntent();
            if (null != intent && intent.getBooleanExtra("INPUT_FROM_PAPER" , false)) {
                if (paperType == 11 && chooseDifficult == 1) {
                    activity.finish();
                    activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity,bookId,pointId,comeFrom));
                    activity.overridePendingTransition(0, R.anim.switcher_no_anim);
                }else{
                    Intent i = new Intent();
                    i.putExtra("SUBJECT_PAGE", 0);
                    i.putExtra("INPUT_RE_DO", true);

                    i.putExtra("INPUT_PAPER_TYPE", paperType);
                    i.putExtra("INPUT_EXAM_ID", examId);
                    i.putExtra("INPUT_FE_COME_FROM", comeFrom);
                    activity.setResult(Activity.RESULT_OK, i);
                    activity.finish();
                }
            } else if (paperType == 11 && chooseDifficult == 1) {
                activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity,bookId,pointId,comeFrom));
                activity.finish();
            } else {
                // An empty examId leaves the page open with nothing started.
                if (!TextUtils.isEmpty(examId)) {
                    startPaper(activity);
                }
            }
            // Runs after every route in this branch, including the redo result, but never in the
            // NormalDralaTorActivityNew branch.
            ResultWebFrameLayout.setUrl("");
        }
    }

    /**
     * Starts the paper screen for the stored fields and finishes the current page. The
     * jump-interval check runs again here, and a false result leaves everything as it is.
     */
    private void startPaper(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13693, new Class[]{Activity.class}, Void.TYPE).isSupported || !PaperEntryHelper.checkJumpInterval()) {
            return;
        }
        if (paperType == EXER_EXAM1) {
            activity.startActivity(PaperDetailActivity.createIntent(activity, examId, 104));
        } else if (paperType == EXER_EXAM9) {
            activity.startActivity(PaperDetailActivity.createFromTinyCourseTestIntent(activity, examId, comeFrom));
        } else if (paperType == EXER_EXAM11) {
            // Type 11 parses examId into PaperRequestParams instead of passing it as a plain
            // string.
            activity.startActivity(PaperDetailActivity.createFormatIntent(activity, PaperRequestParams.parse(examId), 109, 0, 1, comeFrom));
        } else {
            // Unlisted types pass paperType in two argument positions.
            activity.startActivity(PaperDetailActivity.createHelperIntent(activity, examId, comeFrom,paperType,paperType));
        }
        activity.finish();

    }
}
