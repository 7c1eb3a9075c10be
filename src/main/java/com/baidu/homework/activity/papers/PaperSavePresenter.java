/*
 * Handles leaving a paper detail screen by asking whether to save the paper's progress. Both
 * buttons log a stat with the time spent, the grade and the exam id. "Don't save" then finishes
 * the activity, and "save" calls the inherited submitPaper with both flags false.
 */
package com.baidu.homework.activity.papers;

import android.os.SystemClock;

import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.R;

public class PaperSavePresenter extends PaperDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaperSavePresenter(PaperDetailActivity paperDetailActivity) {
        super(paperDetailActivity);
    }

    @Override // com.baidu.homework.activity.papers.PaperDetailPresenter
    public void showSaveDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If the activity is no longer available, no dialog is shown.
        final PaperDetailActivity paperDetailActivity = this.activityRef.get();
        if (paperDetailActivity != null) {
            paperDetailActivity.getDialogUtil().showDialog(paperDetailActivity, "是否保存试卷进度？", "不保存", "保存", new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnLeftButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5636, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The time spent is startTime subtracted from the current elapsed time, plus
                    // solveTime. completed is always "false" in both stats.
                    StatsManager.logParamsEvent("TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS", "fromType", paperDetailActivity.fromType, "completed", "false", "a_time", String.valueOf((SystemClock.elapsedRealtime() - paperDetailActivity.startTime) + paperDetailActivity.solveTime), "gradeId", String.valueOf(paperDetailActivity.gradeId), "examId", paperDetailActivity.examId);
                    // Finishes the activity without submitting, so the progress is not saved.
                    paperDetailActivity.finish();
                }

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5637, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    StatsManager.logParamsEvent("TEST_PAPER_DETAIL_SAVE_PROGRESS", "fromType", paperDetailActivity.fromType, "completed", "false", "a_time", String.valueOf((SystemClock.elapsedRealtime() - paperDetailActivity.startTime) + paperDetailActivity.solveTime), "gradeId", String.valueOf(paperDetailActivity.gradeId), "examId", paperDetailActivity.examId);
                    // Saving goes through submitPaper, and this handler does not finish the
                    // activity itself.
                    PaperSavePresenter.this.submitPaper(false, false);
                }
            }, paperDetailActivity.getString(R.string.test_paper_detail_save_title_hint), true, true, null, new AlertDialogCustomizer().setRightTitleIconAsClose());
        }
    }
}
