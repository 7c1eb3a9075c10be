/*
 * Submits the answers of a practice session opened with TID and SID parameters, and confirms
 * before the user exits it. submitPaper logs a commit stat, builds the answer JSON with
 * buildAnswerJson and shows a waiting dialog. It then sends the JSON with sid and tid in a
 * SearchPracSubmit request. On success the listener stores resultUrl and calls showResult, which
 * opens the result screen. On failure the listener records the error code and shows a toast. The
 * activity is reached through activityRef, so the methods that use it first check that it is still
 * available.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.homework.activity.search.core.StrengthenExerciseResultActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SearchPracSubmit;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;

public class DralaTorPresenter extends PaperDetailResultHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read once in the constructor and sent with every submit request.
     */
    private String sid;

    /**
     * Sent with every submit request and also logged when the exit dialog is shown.
     */
    private String tid;

    public DralaTorPresenter(PaperDetailActivity paperDetailActivity, PaperPointInfo paperPointInfo) {
        super(paperDetailActivity);
        this.tid = paperPointInfo.params.get("TID");
        this.sid = paperPointInfo.params.get("SID");
    }

    @Override // com.baidu.homework.activity.papers.PaperDetailResultHandler
    public void submitPaper(boolean z2, boolean z3) {
        Object[] objArr = {new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        // When the patch proxy reports the call as handled, the rest of the body is skipped; every
        // method here starts with this same guard.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 5624, new Class[]{cls, cls}, Void.TYPE).isSupported) {
            return;
        }
        // activityRef can yield null, and then nothing is logged, shown or sent.
        final PaperDetailActivity paperDetailActivity = this.activityRef.get();
        if (paperDetailActivity != null) {
            // Time spent is the time since startTime plus the earlier solveTime, in milliseconds;
            // for example, startTime 10000, now 70000 and solveTime 30000 give 90000.
            long elapsedRealtime = (SystemClock.elapsedRealtime() - paperDetailActivity.startTime) + paperDetailActivity.solveTime;
            // Six key/value pairs, with each key directly followed by its value.
            String[] strArr = new String[12];
            strArr[0] = "fromType";
            strArr[1] = PaperDetailActivity.getFromType(paperDetailActivity.getSourceId());
            strArr[2] = "completed";
            strArr[3] = z2 ? "1" : "0";
            strArr[4] = "a_time";
            strArr[5] = String.valueOf(elapsedRealtime);
            strArr[6] = "gradeId";
            strArr[7] = String.valueOf(paperDetailActivity.gradeId);
            strArr[8] = "subjectId";
            strArr[9] = "" + paperDetailActivity.getCourseId();
            strArr[10] = "comeFrom";
            strArr[11] = PaperDetailActivity.getComeFrom();
            // The stat is logged before the answer check, so a commit is counted even when there
            // is nothing to send.
            StatsManager.logParamsEvent("PAPER_COMMIT", strArr);
            String buildAnswerJson = buildAnswerJson();
            // A null or empty result means there are no user answers, so no dialog is shown and no
            // request is made.
            if (TextUtils.isEmpty(buildAnswerJson)) {
                return;
            }
            // Both the success and the error listener dismiss this dialog.
            paperDetailActivity.getDialogUtil().showWaitingDialog(paperDetailActivity, "正在生成练习报告…");
            NetRequest.request(paperDetailActivity, SearchPracSubmit.Input.buildInput(buildAnswerJson, this.sid, this.tid), new NetRequest.ResponseListener<SearchPracSubmit>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
                public void onResponse(SearchPracSubmit searchPracSubmit) {
                    if (PatchProxy.proxy(new Object[]{searchPracSubmit}, this, changeQuickRedirect, false, 5632, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleSubmit(searchPracSubmit);
                }

                public void handleSubmit(SearchPracSubmit searchPracSubmit) {
                    if (PatchProxy.proxy(new Object[]{searchPracSubmit}, this, changeQuickRedirect, false, 5631, new Class[]{SearchPracSubmit.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The dialog is dismissed before the null check, so a null response does not
                    // leave it showing.
                    paperDetailActivity.getDialogUtil().dismissWaitingDialog();
                    if (searchPracSubmit == null) {
                        return;
                    }
                    // resultUrl must be set before showResult, because startResultActivity reads
                    // it to build the intent.
                    DralaTorPresenter.this.resultUrl = searchPracSubmit.resultUrl;
                    DralaTorPresenter dralaTorPresenter = DralaTorPresenter.this;
                    dralaTorPresenter.showResult(paperDetailActivity);
                }
            }, new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
                public void onErrorResponse(NetException netException) {
                    if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5633, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The code is kept in the inherited errorCode field before the dialog is
                    // dismissed and the failure toast is shown.
                    DralaTorPresenter.this.errorCode = netException.getErrorCode().code;
                    paperDetailActivity.getDialogUtil().dismissWaitingDialog();
                    paperDetailActivity.getDialogUtil();
                    DialogBuilder.showToast((Context) paperDetailActivity, "提交结果失败了…", false);
                }
            });
        }
    }

    @Override // com.baidu.homework.activity.papers.PaperDetailResultHandler
    public void showResult(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5625, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always opens the result screen with the flag set to false.
        startResultActivity(activity, false);
    }

    @Override // com.baidu.homework.activity.papers.PaperDetailResultHandler
    public void startResultActivity(Activity activity, boolean z2) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5626, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 10088 is the request code that the activity later receives in onActivityResult.
        activity.startActivityForResult(StrengthenExerciseResultActivity.createIntent(activity, this.resultUrl), 10088);
    }

    @Override // com.baidu.homework.activity.papers.PaperDetailResultHandler
    public void onTimeChanged(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5628, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first, and then the new value is logged under the key "tid".
        super.onTimeChanged(i);
        StatsManager.logParamsEvent("SP13_AS_ITEM_CLICK", "tid", String.valueOf(i));
    }

    @Override
    public void showSaveDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5629, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final PaperDetailActivity paperDetailActivity = this.activityRef.get();
        if (paperDetailActivity != null) {
            // The position is zero-based, so 1 is added to log a one-based question number;
            // position 0 is logged as "1".
            StatsManager.logParamsEvent("SP13_EXIT_POP", "ti", String.valueOf(paperDetailActivity.getCurrentPosition() + 1), "tid", this.tid);
            // Only the right button acts, by finishing the activity, and the left button's handler
            // is empty.
            paperDetailActivity.getDialogUtil().showDialog(paperDetailActivity, "确认退出练习？", "取消", "退出", new DialogUtils.DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnRightButtonClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5634, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    paperDetailActivity.finish();
                }

                @Override // com.baidu.homework.common.ui.dialog.DialogUtils.DialogButtonListener
                public void OnLeftButtonClick() {
                }
            }, "退出后将不保存你的本次练习记录。", true, true, null, new AlertDialogCustomizer().setRightTitleIconAsClose());
        }
    }

    // Serializes the user's answers as a JSON object keyed by answer id.
    public String buildAnswerJson() {
        String str;
        // A patched implementation's result is returned as the JSON string as it stands.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5630, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        AnswerRecord.UserAnswer[] e = AnswerHelper.getUserAnswers();
        // Returns null when there are no answers, which submitPaper treats as nothing to submit.
        if (e == null || e.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Each answer becomes one entry keyed by its id; one answer with id 7, choice A, judge 1
        // and during 12 gives {"7":{"choice":"A","isRight":"1","duration":"12"}}.
        for (int i = 0; i < e.length; i++) {
            sb.append("\"");
            sb.append(e[i].id);
            sb.append("\"");
            sb.append(":");
            sb.append("{");
            sb.append("\"");
            sb.append("choice");
            sb.append("\"");
            sb.append(":");
            // A choice that is a JSON object is written unquoted, any other as an escaped string
            str = answerJson(e[i].choice);
            sb.append(str);
            sb.append(",");
            sb.append("\"");
            sb.append("isRight");
            sb.append("\"");
            sb.append(":");
            sb.append("\"");
            // The judge and during values are both written as quoted strings, not as JSON booleans
            // or numbers.
            sb.append(e[i].judge);
            sb.append("\"");
            sb.append(",");
            sb.append("\"");
            sb.append("duration");
            sb.append("\"");
            sb.append(":");
            sb.append("\"");
            sb.append("" + e[i].during);
            sb.append("\"");
            sb.append("}");
            // A comma follows every entry except the last one, at index length - 1.
            sb.append(i == e.length + (-1) ? "" : ",");
        }
        sb.append("}");
        return sb.toString();
    }
}
