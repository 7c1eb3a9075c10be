/*
 * Starts a practice session at the difficulty shown on the chooser's current page and logs the
 * choice. It reads the Entryv2 stored by the response listener and picks the item at currentPage.
 * If PaperEntryHelper allows the jump, it launches either PracticeLauncher or PaperDetailActivity
 * with request code 101, depending on requestEndTime.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import app.stat2.StatisticsLogger;
import com.baidu.homework.common.net.model.v1.Entryv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;
import practice.bridge.PracticeLauncher;

import java.util.List;

public final class PaperDifficultyStatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDifficultyChooseActivity activity;

    public PaperDifficultyStatClickListener(PaperDifficultyChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5540, new Class[]{View.class}, Void.TYPE).isSupported) {
            PaperDifficultyChooseActivity activity = this.activity;
            Entryv2 entry = activity.entry;
            if (entry != null) {
                List<Entryv2.SubDefineItem> subDefineItems = entry.items;
                // Before the entry loads, or when currentPage is past the last item, the click
                // does nothing, not even logging.
                if (subDefineItems != null && subDefineItems.size() > activity.currentPage) {
                    int options = (int) activity.entry.items.get(activity.currentPage).difficulty;
                    // The click event below is logged even when checkJumpInterval refuses the
                    // jump.
                    if (PaperEntryHelper.checkJumpInterval()) {
                        // requestEndTime holds entry.useTestPaper. Only the value 1 goes through
                        // PracticeLauncher, and any other value opens PaperDetailActivity.
                        if (activity.requestEndTime == 1L) {
                            PracticeLauncher.startActivityForResult(activity,
                                    (new PaperDataBeanBuilder(activity.entry.examId)
                                            .setmType((int) activity.requestStartTime)).setExtra(activity.extraRate)
                                            .setPageComeFrom(activity.entry.comeFrom).setFeFrom((int) activity.entry.from)
                                            .setFromDifficulty(true).setDifficulty(options).build(), 101);
                        } else {

                            // This path parses request params from the exam id and passes the
                            // chosen difficulty plus the entry's from and comeFrom to
                            // createFormatIntent.
                            PaperRequestParams params = PaperRequestParams.parse(activity.entry.examId);
                            Entryv2 entry1 = activity.entry;

                            activity.startActivityForResult(PaperDetailActivity.createFormatIntent(activity, params,
                                    109, options, (int) entry1.from,
                                    entry1.comeFrom, true), 101);
                        }
                    }
                    // difficulty logs the chosen item's level, while recommendDifficulty logs the
                    // one-based recommended page.
                    StatisticsLogger.logEvent("ANSWER_SYN_DIFFICULTEVIEW_CLICK", new String[]{"subjectId", activity.entry.subjectId + "", "grade", activity.bookCategory + "", "bookId", activity.bookId + "", "title", activity.entry.title, "difficulty", options + "", "pointId", activity.entry.examId, "recommendDifficulty", (activity.entry.selected + 1L) + "", "comeFrom", activity.fromSource + ""});
                }
            }
        }
    }
}
