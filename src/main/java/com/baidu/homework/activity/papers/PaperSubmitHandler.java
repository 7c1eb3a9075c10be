/*
 * Submits the answers of a practice paper and drives the statistics and dialogs around that,
 * working on the PaperDetailActivity reached through activityRef. submitPaper logs a commit event
 * and turns answerSheet.answers into a JSON object with getAnswerDataString. If that string is
 * non-empty, it shows a waiting dialog and sends the request with success and error listeners. The
 * result page is opened from resultUrl, page changes are logged, and leaving early asks for
 * confirmation in an exit dialog.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.homework.activity.search.core.StrengthenExerciseResultActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SearchPracSubmit;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.stat2.StatisticsLogger;

/**
 * 提交试卷、显示对话框
 */
public final class PaperSubmitHandler extends PaperDetailResultHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both ids are passed into the submit request. testId is also logged by the exit dialog event.
     */
    public String testId;
    public String examId;

    public PaperSubmitHandler(PaperDetailActivity activity) {
        super(activity);
    }

    @Override
    public void launchDralaTor(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5602, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        startDralaTor(activity, false);
    }

    @Override
    public void startDralaTor(Activity activity, boolean waitResult) {
        if (PatchProxy.proxy(new Object[]{activity, Byte.valueOf(waitResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5603, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The result page is built from resultUrl and started for a result under request code
        // 10088.
        activity.startActivityForResult(StrengthenExerciseResultActivity.createIntent(activity, resultUrl), 10088);
    }

    @Override
    public void submitPaper(boolean isAuto) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAuto ? (byte) 1 : (byte) 0), new Byte((byte) 0)}, this, changeQuickRedirect, false, 5601, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If the activity is already gone, nothing is logged and nothing is sent.
        PaperDetailActivity paperActivity = this.activityRef.get();
        if (paperActivity != null) {
            // Time spent is elapsed realtime since startTime plus the earlier solveTime. For
            // example, startTime 10000, now 70000 and solveTime 30000 give 90000.
            long startTime = ((SystemClock.elapsedRealtime() - paperActivity.startTime) + paperActivity.solveTime);
            // An automatic submission is logged with completed "1" and a manual one with "0".
            StatisticsLogger.logEvent("PAPER_COMMIT",
                    "fromType", PaperDetailActivity.getFromTypeName(paperActivity.sourceId),
                    "completed", isAuto ? "1" : "0",
                    "a_time", String.valueOf(startTime),
                    "gradeId", String.valueOf(paperActivity.grade),
                    "subjectId", paperActivity.courseId + "",
                    "comeFrom", PaperDetailActivity.getComeFrom());
            String answerString = getAnswerDataString();
            // A null or empty answer string ends the method here, so no dialog is shown and no
            // request is sent.
            if (!TextUtils.isEmpty(answerString)) {
                // The waiting dialog is shown before the request is sent, and each listener is
                // built with this handler and the activity.
                paperActivity.getDialogUtil().showWaitingDialog(paperActivity, "正在生成练习报告…");
                NetRequest.request(paperActivity, SearchPracSubmit.Input.buildInput(answerString, this.examId, this.testId), new SubmitSuccessListener(this, paperActivity), new SubmitErrorListener(this, paperActivity));
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 5605, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The selected page index is logged as is, zero-based, under tid.
        StatisticsLogger.logEvent("SP13_AS_ITEM_CLICK", "tid", String.valueOf(position));
    }

    @Override
    public void showSaveProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PaperDetailActivity paperActivity = this.activityRef.get();
        if (paperActivity != null) {
            // ti is the 1-based question number, so currentIndex 0 is logged as "1".
            StatisticsLogger.logEvent("SP13_EXIT_POP", "ti", String.valueOf(paperActivity.currentIndex + 1), "tid", this.testId);
            BaseDialogCustomizer2 customizer = new BaseDialogCustomizer2();
            customizer.reset();
            // The dialog offers cancel and exit buttons with a hint that exiting does not save
            // this attempt. Button clicks go to ExitConfirmListener, and the customizer is reset
            // before it is passed in.
            paperActivity.getDialogUtil().showDialog(paperActivity,
                    "确认退出练习？",
                    "取消",
                    "退出",
                    new ExitConfirmListener(paperActivity),
                    "退出后将不保存你的本次练习记录。",
                    true, true, null, customizer);
        }
    }

    /**
     * 取得答案JSON字符串
     *
     * @return 答案JSON字符串
     */
    private String getAnswerDataString() {
        // This is the patch hook for a method that returns a value: a handled call returns the
        // patch's result instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5607, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        PaperAnswerData.AnswerRecord[] answergroup = answerSheet.answers;
        // Null or empty answers return null, which submitPaper treats as nothing to submit.
        if (answergroup == null || answergroup.length == 0) {
            return null;
        }
        // The builder makes a JSON object keyed by answerId, where each value holds choice,
        // isRight and duration, with isRight and duration quoted as strings. For example, ids 7
        // and 9 give {"7":{"choice":…,"isRight":"…","duration":"…"},"9":{…}}.
        StringBuilder jsonBuilder = new StringBuilder("{");
        for (int i = 0; i < answergroup.length; i++) {
            jsonBuilder.append("\"");
            jsonBuilder.append(answergroup[i].answerId);
            jsonBuilder.append("\":{");
            jsonBuilder.append("\"choice\":");
            // A choice that is a JSON object is inserted as raw JSON. Any other choice goes in as
            // an escaped JSON string.
            jsonBuilder.append(answerJson(answergroup[i].choice));
            jsonBuilder.append(",\"isRight\":\"");
            jsonBuilder.append(answergroup[i].isRight);
            jsonBuilder.append("\",\"duration\":\"");
            jsonBuilder.append(answergroup[i].duration + "");
            jsonBuilder.append("\"}");
            // A comma separates the entries and none follows the last one, which keeps the object
            // valid JSON.
            jsonBuilder.append(i == answergroup.length - 1 ? "" : ",");
        }
        jsonBuilder.append("}");
        return jsonBuilder.toString();
    }
}
