/*
 * Handles a click on the paper screen's next button. It first closes any pop-up on the drag
 * layout, then either opens the answer sheet or logs a next-button event and moves to the next
 * page, depending on the button's current label. Every value it reads or changes lives on the
 * PaperDetailActivity it was built with.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import app.state.BaseState;
import app.state.TextState;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PaperDetailNextClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public PaperDetailNextClickListener(PaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5417, new Class[]{View.class}, Void.TYPE).isSupported) {
            PaperDetailActivity activity = this.activity;
            // Without a next button there is no label to test, so the click is ignored and the
            // pop-up stays open.
            if (activity.nextButton != null) {
                activity.dragLayout.dismissPop();
                // The label shown decides the action. On the submit label in lookUp mode, or with
                // no paper data loaded, the click does nothing.
                if (activity.nextButton.getText().equals(PaperDetailActivity.submitLabel)) {
                    if (!activity.lookUp && activity.dataManager != null) {
                        activity.goAnswerSheet();
                        return;
                    }
                } else {
                    PaperAnswerData answerData = activity.dataManager;
                    // The event is logged only when answers are loaded, but nextPage runs either
                    // way.
                    if (answerData != null && answerData.answers != null) {
                        BaseState state = answerData.getChoice(activity.currentIndex);
                        // For a TextState question currentNum is sent as "0", while other
                        // questions send the text of the current-number view. totalNum is the
                        // length of the answers array, for example 10 for a ten-question paper.
                        if (state != null && state instanceof TextState) {
                            StatisticsLogger.logEvent("TEST_PAPER_NEXTBTN_CLICK", new String[]{"fromType", PaperDetailActivity.getFromTypeName(activity.sourceId), "pageType", activity.lookUp ? "1" : "0", "currentNum", "0", "totalNum", activity.dataManager.answers.length + "", "tid", activity.currentTid, "comeFrom", PaperDetailActivity.comeFrom});
                        } else {
                            StatisticsLogger.logEvent("TEST_PAPER_NEXTBTN_CLICK", new String[]{"fromType", PaperDetailActivity.getFromTypeName(activity.sourceId), "pageType", activity.lookUp ? "1" : "0", "currentNum", activity.currentNumText.getText().toString(), "totalNum", activity.dataManager.answers.length + "", "tid", activity.currentTid, "comeFrom", PaperDetailActivity.comeFrom});
                        }
                    }

                    activity.nextPage();
                }
            }
        }
    }
}
