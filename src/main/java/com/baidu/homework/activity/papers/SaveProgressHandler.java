/*
 * Asks on exit whether to keep the paper's progress and acts on the choice, using the
 * PaperDetailActivity held in activityRef. The left button logs a not-saved event and closes the
 * activity. The right button logs a saved event and calls the inherited submitPaper(false) as a
 * manual submission. Both events report the same answer time and mark completed as "false".
 */
package com.baidu.homework.activity.papers;

import android.os.SystemClock;

import com.baidu.homework.R;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

/**
 * 保存试卷进度.
 */
public final class SaveProgressHandler extends PaperExitController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SaveProgressHandler(PaperDetailActivity activity) {
        super(activity);
    }

    @Override
    public void showSaveProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The activity is kept final so the anonymous button listener can capture it. If the
        // activity is gone, no dialog appears.
        final PaperDetailActivity paperActivity = this.activityRef.get();
        if (paperActivity != null) {
            BaseDialogCustomizer2 customizer = new BaseDialogCustomizer2();
            customizer.reset();
            paperActivity.getDialogUtil().showDialog(paperActivity,
                    "是否保存试卷进度？",
                    "不保存",
                    "保存",
                    new ToastUtil.DialogButtonListener() {
                        // The anonymous listener has its own patch hook, separate from the one in
                        // the enclosing class.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5613, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // 记录统计信息
                            long answerTime = ((SystemClock.elapsedRealtime() - paperActivity.startTime) + paperActivity.solveTime);
                            StatisticsLogger.logEvent("TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS",
                                    "fromType", paperActivity.fromKey,
                                    "completed", "false",
                                    "a_time", String.valueOf(answerTime),
                                    "gradeId", String.valueOf(paperActivity.grade),
                                    "examId", paperActivity.examId);
                            // 关闭页面
                            paperActivity.finish();
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5614, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // 记录统计信息
                            long answerTime = ((SystemClock.elapsedRealtime() - paperActivity.startTime) + paperActivity.solveTime);
                            StatisticsLogger.logEvent("TEST_PAPER_DETAIL_SAVE_PROGRESS",
                                    "fromType", paperActivity.fromKey,
                                    "completed", "false",
                                    "a_time", String.valueOf(answerTime),
                                    "gradeId", String.valueOf(paperActivity.grade),
                                    "examId", paperActivity.examId);
                            // 提交试卷
                            submitPaper(false);
                        }
                    },
                    paperActivity.getString(R.string.exam_paper_save_progress_hint),
                    true,
                    true,
                    null,
                    customizer);
        }
    }
}
