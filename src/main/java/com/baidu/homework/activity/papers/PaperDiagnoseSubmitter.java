/*
 * Submits the user's answers for a diagnosis report and opens the report page. submitPaper builds
 * a JSON string from AnswerHelper's recorded answers, shows a waiting dialog and sends it together
 * with paperId. A non-null response stores resultUrl, calls onClear, dismisses the dialog and
 * calls showResult, which launches ExerciseResultPageActivity with that URL. A failed request
 * keeps the error code and shows a toast. showSaveDialog asks the user to confirm before the
 * activity is finished.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.ExerciseResultPageActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DiagnoseSubmit;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer;

/**
 * 为诊断报告准备的submitter
 */
public class PaperDiagnoseSubmitter extends PaperDetailResultHandler{
    /**
     * Taken from info.rawKey and sent as the paper id in the submit request.
     */
    String paperId;
    public PaperDiagnoseSubmitter(PaperDetailActivity activity, PaperPointInfo info) {
        super(activity);
        // info must not be null, or the constructor throws a NullPointerException.
        paperId= info.rawKey;
    }

    @Override
    public void submitPaper(boolean isFromUserClick, boolean needStats) {
        // If the reference yields no activity, nothing is built or sent.
        final PaperDetailActivity activity = activityRef.get();
        if (activity != null) {
            String answer = buildAnswerJson();
            // buildAnswerJson returns null when no answers are recorded, so the request is skipped
            // and no waiting dialog appears.
            if (TextUtils.isEmpty(answer)) {
                return;
            }
            // The dialog is dismissed by the error listener or after a non-null response.
            activity.getDialogUtil().showWaitingDialog(activity, "正在生成诊断报告…");
            NetRequest.request(activity, DiagnoseSubmit.Input.buildInput(paperId, answer),
                    new NetRequest.ResponseListener<DiagnoseSubmit>() {
                        @Override
                        public void onResponse(DiagnoseSubmit response) {
                            handleSubmit(response);
                        }

                        public void handleSubmit(DiagnoseSubmit response) {
                            if (response == null) {
                                return;
                            }
                            // resultUrl has to be set before showResult, because
                            // startResultActivity reads it to build the intent.
                            resultUrl = response.resultUrl;
                            onClear();
                            activity.getDialogUtil().dismissWaitingDialog();
                            showResult(activity);
                        }
                    }, new NetRequest.ErrorListener() {
                @Override
                public void onErrorResponse(NetException exception) {
                    // The code is kept on the handler after the dialog closes.
                    errorCode = exception.getErrorCode().code;
                    activity.getDialogUtil().dismissWaitingDialog();
                    activity.getDialogUtil().showToast((Context) activity, "提交结果失败了…", false);
                }
            }
            );
        }

    }

    @Override
    public void showResult(Activity activity) {
        // The result page is always opened with showDiagnose set to false.
        startResultActivity(activity, false);
    }

    @Override
    public void startResultActivity(Activity activity, boolean showDiagnose) {

        // The calling activity gets the result page's outcome in onActivityResult under request
        // code 10088. The arguments 3 and 1 are passed as they are.
        activity.startActivityForResult(ExerciseResultPageActivity.createIntent(activity, resultUrl, 3, isAllRight(), 1), 10088);
    }


    @Override
    public void showSaveDialog() {
        final PaperDetailActivity activity = activityRef.get();
        if (activity != null) {
            // The left button has an empty handler. Only the right button finishes the activity,
            // which drops the unsaved answers.
            activity.getDialogUtil().showDialog(activity, "确认退出？", "取消", "退出",
                    new DialogUtils.DialogButtonListener() {
                        @Override
                        public void OnLeftButtonClick() {
                        }

                        @Override
                        public void OnRightButtonClick() {
                            activity.finish();
                        }
                    }, "你还未完成评测，退出后本次记录不会保存。",
                    true, true, null,
                    new AlertDialogCustomizer().setRightTitleIconAsClose());
        }
    }

    /**
     * 生成作答记录Json:
     * {   "q10087":{"choice":"{\"CHOICE\":[1,2,3]}","pointId":"111","isRight":"1","duration":"11111"},
     * "q10086":{"choice":"{\"CHOICE\":[1,2,3]}","pointId":"111","isRight":"1","duration":"11111"}
     * }
     */
    public String buildAnswerJson() {
        // A null or empty array gives null rather than "{}", which makes submitPaper stop.
        AnswerRecord.UserAnswer[] userAnswers = AnswerHelper.getUserAnswers();
        if (userAnswers == null || userAnswers.length == 0) return null;

        StringBuilder sb = new StringBuilder();
        sb.append("{");

        for (int i = 0; i < userAnswers.length; i++) {
            // Each answer becomes one entry, keyed by its id.
            sb.append("\"").append(userAnswers[i].id).append("\"");
            sb.append(":");
            sb.append("{");
            sb.append("\"").append("choice").append("\"");
            sb.append(":");
            // A choice that is a JSON object is inserted as it is. Anything else is an escaped
            // string, so a choice of A becomes "choice":"A".
            sb.append(answerJson(userAnswers[i].choice));
            sb.append(",");
            sb.append("\"").append("pointId").append("\"");
            sb.append(":");
            sb.append("\"").append(userAnswers[i].pointId).append("\"");
            sb.append(",");
            sb.append("\"").append("isRight").append("\"");
            sb.append(":");
            sb.append("\"").append(userAnswers[i].judge).append("\"");
            sb.append(",");
            sb.append("\"").append("duration").append("\"");
            sb.append(":");
            // during is turned into a string by concatenation, so all four values are written as
            // quoted strings.
            sb.append("\"").append(userAnswers[i].during + "").append("\"");
            sb.append("}");
            // A comma goes only between entries, so two answers give {"a":{...},"b":{...}} with no
            // trailing comma.
            sb.append(i == userAnswers.length - 1 ? "" : ",");
        }
        sb.append("}");
        return sb.toString();
    }
}
