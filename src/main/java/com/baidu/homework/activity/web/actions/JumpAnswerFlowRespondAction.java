/*
 * Starts an answering flow from a page for the "jumpAnswerFlowRespond" action. It reads the paper,
 * exam, book and position arguments and logs a statistics event with the page URL as referer. It
 * then either opens difficulty selection for a book and point, or launches the practice screen
 * through PracticeLauncher with a paper data bean built from the arguments.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import practice.bridge.PracticeLauncher;
import app.stat2.StatisticsLogger;

@FeAction(name = "jumpAnswerFlowRespond")
public class JumpAnswerFlowRespondAction extends WebAction {

    private final String PAPER_TYPE = "paperType";
    private final String EXAM_ID = "examId";
    private final String EXAM_DIFFICULT = "difficulty";
    private final String EXTRA = "extra";
    private final String COME_FROM = "comeFrom";
    private final String CHOOSE_DIFFICULT = "chooseDifficute";
    private final String BOOK_ID = "bookId";
    private final String POINT_ID = "pointId";
    private final String BEGIN_INDEX = "beginIndex";
    private final String PAPER_REVIEW = "review";
    /**
     * 是否需要看详情，数字  0否1是
     */
    private final String IS_LOOK_UP = "gotoDetail";

    @Override
    public void onAction(Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) throws JSONException {
        // Every argument is read with opt methods, so missing keys become 0 or empty strings
        // instead of throwing, although the method still declares JSONException.
        int type = args.optInt(PAPER_TYPE);
        String examId = args.optString(EXAM_ID);
        String extra = args.optString(EXTRA);
        String comeFrom = args.optString(COME_FROM);
        int chooseDifficute = args.optInt(CHOOSE_DIFFICULT);
        int difficulty = args.optInt(EXAM_DIFFICULT, 0);
        String bookId = args.optString(BOOK_ID);
        String pointId = args.optString(POINT_ID);
        int beginIndex = args.optInt(BEGIN_INDEX);
        int reviewIndex = args.optInt(PAPER_REVIEW, 0);
        int gotoDetail = args.optInt(IS_LOOK_UP, 0);
        // The event is logged only when the callback and its web view exist, and a null or empty
        // URL is logged as an empty referer.
        if(returnCallback != null && returnCallback.getWebview() != null) {
            StatisticsLogger.logEvent("LX_N28_3_1", "referer", TextUtils.isEmpty(returnCallback.getWebview().getUrl())?"":returnCallback.getWebview().getUrl());
        }
        // Any positive chooseDifficute leads to difficulty choice using only bookId, pointId and
        // comeFrom, and examId, type, difficulty and the indexes are not used on that path.
        if (chooseDifficute > 0) {
            activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity, bookId, pointId, comeFrom));
        } else {
            // Look-up mode is on when review is 1 or gotoDetail is 1. For example, review 0 with
            // gotoDetail 1 still opens in look-up mode, while review 2 with gotoDetail 0 does not.
            // beginIndex goes in as the subject position.
            PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(examId).setmType(type)
                    .setExtra(extra).setPageComeFrom(comeFrom)
                    .setSubjectPos(beginIndex).setReview(reviewIndex).setDifficulty(difficulty)
                    .setLookUp(reviewIndex == 1 || gotoDetail == 1).build());
        }
    }
}
