/*
 * Runs the submit step of a point practice paper. The constructor reads the point, book and
 * subject ids and an optional comma-separated point list from the paper info. submitPaper turns
 * the answers held by AnswerHelper into a JSON string, posts it, then picks a result type and
 * opens ExerciseResultPageActivity with request code 10088. The code that page returns then moves
 * to the next point, reloads the same paper or restarts for a redo. pointId and pointIndex are
 * shared state that goToNextPoint advances, and isSubmitMode, set in onStatusChanged, is read
 * later when the result intent is built.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.ExerciseResultPageActivity;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PointpracSubmit;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.core.AlertDialogCustomizer;
import com.syronix.design.dialog.DialogBuilder;

public class PaperSubmitController extends PaperDetailResultHandler {
    /**
     * Derived in handleSubmit from the server's buttonType and passed to the result page.
     */
    int resultType;
    /**
     * Set from isSave in onStatusChanged and read in startResultActivity to pick which
     * createIntent overload is used.
     */
    boolean isSubmitMode = false;

    /**
     * Stays null when POINT_LIST is missing or empty; pointIndex indexes into it.
     */
    String[] pointList;
    private String pointId;
    private String bookId;
    int subjectId;
    /**
     * Starts at 0 and only grows, by one step per call to goToNextPoint.
     */
    int pointIndex;

    public PaperSubmitController(PaperDetailActivity a, PaperPointInfo info) {
        super(a);
        pointId = info.params.get("POINT_ID");
        bookId = info.params.get("BOOK_ID");
        try {
            // Integer.decode also accepts "0x" hex and leading-zero octal, so "010" gives 8; a
            // null or malformed value is caught and subjectId stays 0.
            subjectId = Integer.decode(info.params.get("SUBJECT_ID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pointListString = info.params.get("POINT_LIST");
        if (!TextUtils.isEmpty(pointListString)) {
            // "a,b,c" gives three point ids; String.split drops trailing empty entries, so "a,b,"
            // gives two.
            pointList = pointListString.split(",");
        }
    }

    @Override
    public void showSaveDialog() {
        final PaperDetailActivity a = activityRef.get();
        // Only the right-hand "exit" button finishes the activity; the left button does nothing
        // beyond closing the dialog.
        a.getDialogUtil().showDialog(a, "确认退出练习？", "取消", "退出",
                new DialogUtils.DialogButtonListener() {
                    @Override
                    public void OnRightButtonClick() {
                        a.finish();
                    }

                    @Override
                    public void OnLeftButtonClick() {

                    }
                }, "退出后将不保存你的本次练习记录。", true, true, null, new AlertDialogCustomizer().setRightTitleIconAsClose());
    }

    @Override
    public void onStatusChanged(boolean isLookup, boolean isFinished, boolean isSave) {
        super.onStatusChanged(isLookup, isFinished, isSave);
        // Both branches submit the same way; only isSubmitMode differs, and it decides later
        // whether the extra true flag goes to createIntent.
        if (isSave) {
            isSubmitMode = true;
            submitPaper(isLookup, isFinished);
        } else {
            isSubmitMode = false;
            submitPaper(isLookup, isFinished);
        }
    }

    // 提交试卷
    @Override
    public void submitPaper(boolean isLookup, boolean isFinished) {
        PaperDetailActivity a = activityRef.get();
        if(a != null) {
            // The source stat is "3" when getFeFrom() returns 1 and "2" otherwise.
            StatsManager.logParamsEvent("SYN_PAPER_DETAIL_SUBMIT", "gradeId", "" + a.gradeId, "subjectId",
                    "" + a.getSubjectId(), "source",
                    PaperDetailActivity.getFeFrom() == 1 ? "3" : "2", "comeFrom", PaperDetailActivity.getComeFrom());
            String params = buildAnswerJson();
            // buildAnswerJson returns null when there are no answers, so nothing is posted and no
            // waiting dialog is shown.
            if (!TextUtils.isEmpty(params)) {
                a.getDialogUtil().showWaitingDialog(a, "正在生成练习报告…");
                NetRequest.request(a, PointpracSubmit.Input.buildInput(pointId, params, bookId,
                                "", PaperDetailActivity.getDifficulty(), PaperDetailActivity.getFeFrom(), PaperDetailActivity.getComeFrom(), AnswerHelper.getInstance().paperType),
                        new NetRequest.ResponseListener() {

                            @Override
                            public void onResponse(Object obj) {
                                handleSubmit((PointpracSubmit) obj);
                            }

                            public void handleSubmit(final PointpracSubmit data) {
                                // A null response only dismisses the waiting dialog; no result
                                // page is opened.
                                if (data == null) {
                                    a.getDialogUtil().dismissWaitingDialog();
                                    return;
                                }
                                KnowledgeNewFragment.inForeground = true;
                                // Kept in the inherited field so that startResultActivity can read
                                // it after this callback returns.
                                resultUrl = data.resultUrl;
                                // Example: with no point list, buttonType 2 becomes 3; with three
                                // points and pointIndex 2, buttonType 2 becomes 4; at pointIndex
                                // 0, buttonType 2 stays 2, and any other buttonType passes through
                                // unchanged.
                                if (pointList == null) {
                                    if (data.buttonType == 2) {
                                        resultType = 3;
                                    } else {
                                        resultType = data.buttonType;
                                    }
                                } else if (pointList != null && pointIndex == pointList.length - 1
                                        && data.buttonType == 2) {
                                    resultType = 4;
                                } else {
                                    resultType = data.buttonType;
                                }
                                // onClear runs before the waiting dialog closes and before the
                                // result page starts.
                                onClear();
                                a.getDialogUtil().dismissWaitingDialog();
                                showResult(a);
                            }
                        }, new NetRequest.ErrorListener() {
                            @Override
                            public void onErrorResponse(NetException e) {
                                // The error message is kept in the inherited errorCode field; the
                                // waiting dialog is dismissed in every case, but only logged-in
                                // users see the failure toast.
                                errorCode = e.getErrorCode().message;
                                a.getDialogUtil().dismissWaitingDialog();
                                if (LoginManager.getInstance().isLoggedIn()) {
                                    a.getDialogUtil();
                                    DialogBuilder.showToast((Context) a, "提交结果失败了…", false);
                                }
                            }
                        }

                );
            }
        }
    }

    @Override
    public void showResult(Activity activity) {
        startResultActivity(activity, false);
    }

    @Override
    public void startResultActivity(Activity activity, boolean refreshPaperParent) {
        String url = resultUrl;
        Intent intent;
        // Both branches use request code 10088, which onActivityResult matches; submit mode passes
        // an extra true argument to createIntent.
        if(isSubmitMode){
            intent = ExerciseResultPageActivity.createIntent(activity, url, resultType,
                    buildAnswerJsonPlaceholder(), 0, true);
            intent.putExtra("INPUT_FROM_PAPER", true);
            activity.startActivityForResult(intent, 10088);
        }else{
            intent = ExerciseResultPageActivity.createIntent(activity, url, resultType,
                    buildAnswerJsonPlaceholder(), 0);
            intent.putExtra("INPUT_FROM_PAPER", true);
            activity.startActivityForResult(intent, 10088);

        }
    }


    /**
     * Builds an object keyed by answer id, such as
     * {"<id>":{"choice":<choice>,"isRight":"<judge>","duration":"<during>","inactive":"<extraScore>"}},
     * and returns null for a null or empty answer array.
     */
    public String buildAnswerJson() {
        AnswerRecord.UserAnswer[] answers = AnswerHelper.getAnswers();
        if (answers == null || answers.length == 0) {
            return null;
        }
        StringBuilder answerBuilder = new StringBuilder();
        answerBuilder.append("{");
        for (int i = 0; i < answers.length; i++) {
            answerBuilder.append("\"");
            answerBuilder.append(answers[i].id);
            answerBuilder.append("\"");
            answerBuilder.append(":");
            answerBuilder.append("{");
            answerBuilder.append("\"");
            answerBuilder.append("choice");
            answerBuilder.append("\"");
            answerBuilder.append(":");
            // A choice that is a JSON object is embedded unquoted; any other choice goes in as an
            // escaped string.
            answerBuilder.append(answerJson(answers[i].choice));
            answerBuilder.append(",");
            answerBuilder.append("\"");
            answerBuilder.append("isRight");
            answerBuilder.append("\"");
            answerBuilder.append(":");
            answerBuilder.append("\"");
            // isRight, duration and inactive are each written as quoted strings whatever their
            // field types are.
            answerBuilder.append(answers[i].judge);
            answerBuilder.append("\"");
            answerBuilder.append(",");
            answerBuilder.append("\"");
            answerBuilder.append("duration");
            answerBuilder.append("\"");
            answerBuilder.append(":");
            answerBuilder.append("\"");
            answerBuilder.append(answers[i].during + "");
            answerBuilder.append("\"");
            answerBuilder.append(",");
            answerBuilder.append("\"");
            answerBuilder.append("inactive");
            answerBuilder.append("\"");
            answerBuilder.append(":");
            answerBuilder.append("\"");
            answerBuilder.append(answers[i].extraScore);
            answerBuilder.append("\"");
            answerBuilder.append("}");
            // Entries are separated by commas, with no comma after the last one, so two answers
            // give {"a":{...},"b":{...}}.
            answerBuilder.append(i == answers.length - 1 ? "" : ",");
        }
        answerBuilder.append("}");
        return answerBuilder.toString();
    }

    /**
     * Moves on only while a later point exists. With three points at index 1, it moves to index 2
     * and loads the third id. At the last index, or with no list, it finishes the activity.
     */
    private void goToNextPoint(final PaperDetailActivity activity) {
        if (pointList != null && pointIndex < pointList.length - 1) {
            // Lookup mode and the page and subject indexes are reset to -1 before setPointId, so
            // the new point opens from the start and not in review.
            activity.setLookup(false);
            activity.pageIndex = -1;
            activity.subjectIndex = -1;
            pointId = pointList[++pointIndex];
            activity.setPointId(pointId);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final PaperDetailActivity activity = activityRef.get();
        if (activity == null)
            return;
        // Only results from the result page launched above are handled here; result codes other
        // than 101, 100 and RESULT_OK are ignored.
        if (requestCode == 10088) {
            if (resultCode == 101) {
                goToNextPoint(activity);
            } else if (resultCode == 100) {
                // Code 100 redoes the same point: the same reset as for the next point, followed
                // by a reload of the current paper's data.
                activity.setLookup(false);
                activity.pageIndex = -1;
                activity.subjectIndex = -1;
                activity.loadPaperData();
            } else if (resultCode == Activity.RESULT_OK) {
                // A redo restart needs both the SUBJECT_PAGE and INPUT_RE_DO extras, with
                // INPUT_RE_DO set to true.
                if (data != null && data.hasExtra("SUBJECT_PAGE")) {
                    if (data.hasExtra("INPUT_RE_DO")) {
                        boolean isRedo = data.getBooleanExtra("INPUT_RE_DO", false);
                        // The paper type defaults to 1 when the returning intent does not carry
                        // INPUT_PAPER_TYPE.
                        int paperType = data.getIntExtra("INPUT_PAPER_TYPE", 1);
                        String examId = data.getStringExtra("INPUT_EXAM_ID");
                        String feComeFrom = data.getStringExtra("INPUT_FE_COME_FROM");
                        if (isRedo && activity != null) {
                            if (activity instanceof PaperDetailActivity) {
                                ((PaperDetailActivity)activity).restartPaper(activity, paperType, examId, feComeFrom);
                            }
                        }
                    }
                }
            }
        }
    }
}
