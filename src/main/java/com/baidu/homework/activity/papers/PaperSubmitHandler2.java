/*
 * Submit and result handling for knowledge-point practice, built on PaperDetailResultHandler. It
 * reads the point id, the book id and an optional comma list of point ids from the request extras.
 * It serializes the answer sheet into a JSON object and sends it in a PointpracSubmit request.
 * SubmitSuccessListener2 then stores the result URL and button type on this handler and calls
 * launchDralaTor, which opens the result page under request code 10088. When that page returns,
 * handleActivityResult moves to the next point, reloads the current one or starts a redo page, and
 * it finishes the activity after the last point.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.exercises.ExerciseResultPageActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PointpracSubmit;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class PaperSubmitHandler2 extends PaperDetailResultHandler {
    /**
     * Id of the point being practised. It starts from POINT_ID and is replaced by the next entry
     * of pointIds each time handleRepeatPoint advances.
     */
    public String pointId;
    public final String bookId;

    /**
     * Button type handed to the result page. SubmitSuccessListener2 derives it from the server's
     * buttonType before it calls launchDralaTor.
     */
    public int resultButtonType;

    /**
     * Position in pointIds of the current point. It starts at 0, so the first advance loads
     * pointIds[1].
     */
    public int pointIndex;
    /**
     * Stays null when POINT_LIST is missing or empty. That selects the other button-type mapping
     * in SubmitSuccessListener2 and makes a next-point result finish the activity.
     */
    public String[] pointIds;
    /**
     * When true, the result intent comes from the createIntent overload that takes an extra
     * trailing true.
     */
    public boolean showResultDirectly = false;
    public static ChangeQuickRedirect changeQuickRedirect;

    public PaperSubmitHandler2(PaperDetailActivity activity, PaperRequestParams requestParams) {
        super(activity);

        this.pointId = requestParams.extras.get("POINT_ID");
        this.bookId = requestParams.extras.get("BOOK_ID");

        try {
            String subjectText = requestParams.extras.get("SUBJECT_ID");
            int subject = Integer.decode(subjectText);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * BOOK_ID 教材ID
         * POINT_LIST 知识点ID串（以逗号分隔）
         */
        String points = requestParams.extras.get("POINT_LIST");
        // For example, "11,12,13" gives three point ids, while an empty or missing list leaves
        // pointIds null.
        if (!TextUtils.isEmpty(points)) {
            pointIds = points.split(",");
        }
    }

    @Override
    public final void launchDralaTor(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5642, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result page is always opened through startDralaTor with isInsert set to false.
        startDralaTor(activity, false);
    }

    @Override
    public final void startDralaTor(Activity activity, boolean isInsert) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isInsert ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5643, new Class[]{Activity.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = this.resultUrl;
        // Both branches add INPUT_FROM_PAPER and use request code 10088, which
        // handleActivityResult matches. They differ only in which createIntent overload builds the
        // intent.
        if (this.showResultDirectly) {
            Intent intent = ExerciseResultPageActivity.createIntent(activity, url, this.resultButtonType, isAllFinished(), 0, true);
            intent.putExtra("INPUT_FROM_PAPER", true);
            activity.startActivityForResult(intent, 10088);
        } else {
            Intent intent = ExerciseResultPageActivity.createIntent(activity, url, this.resultButtonType, isAllFinished(), 0);
            intent.putExtra("INPUT_FROM_PAPER", true);
            activity.startActivityForResult(intent, 10088);
        }
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 5646, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the result first. The steps below run only while activityRef
        // still yields an activity.
        super.handleActivityResult(requestCode, resultCode, data);

        PaperDetailActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        /**
         * 从结果页再做时，重置lookUp标记并重新加载Profile
         */
        if (requestCode == 10088) {
            // Code 101 advances to the next point, then falls through to the RESULT_OK check
            // below. Because 101 is not RESULT_OK (-1), the method returns there.
            if (resultCode == 101) {
                handleRepeatPoint(activity);
            } else if (resultCode == 100) {
                activity.setLookUp(false);
                // Both indexes are reset to -1, the same as when moving to the next point, before
                // the profile is reloaded.
                activity.pageIndex = -1;
                activity.subjectIndex = -1;
                activity.loadProfile();
                return;
            }

            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }

            // A redo starts only when both SUBJECT_PAGE and INPUT_RE_DO are present and
            // INPUT_RE_DO is true. The paper type defaults to 1 when it is absent.
            if (data.hasExtra("SUBJECT_PAGE") && data.hasExtra("INPUT_RE_DO")) {
                boolean isRedo = data.getBooleanExtra("INPUT_RE_DO", false);
                int paperType = data.getIntExtra("INPUT_PAPER_TYPE", 1);
                String paperId = data.getStringExtra("INPUT_EXAM_ID");
                String comeFrom = data.getStringExtra("INPUT_FE_COME_FROM");
                if (isRedo) {
                    activity.startPageByType(activity, paperType, paperId, comeFrom);
                }
            }
        }
    }

    private void handleRepeatPoint(PaperDetailActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5645, new Class[]{PaperDetailActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        /**
         * 依次加载下一个知识点，已是最后一个时退出
         */
        if (pointIds != null && pointIndex < pointIds.length - 1) {
            // For example, with three point ids and pointIndex 0, the first call moves to index 1
            // and the second to 2. The third finds 2 == length - 1 and finishes the activity. A
            // null pointIds finishes at once.
            activity.setLookUp(false);
            activity.pageIndex = -1;
            activity.subjectIndex = -1;
            pointIndex += 1;
            pointId = pointIds[pointIndex];
            String nextPointId = pointId;
            // A patch may take over the activity's point switch. Otherwise the new id becomes both
            // the exam id and the data manager's paper id before the profile reloads.
            if (!PatchProxy.proxy(new Object[]{nextPointId}, activity, PaperDetailActivity.changeQuickRedirect, false, 5352, new Class[]{String.class}, Void.TYPE).isSupported) {
                activity.examId = nextPointId;
                activity.dataManager.paperId = nextPointId;
                activity.loadProfile();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public final void showSaveProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PaperDetailActivity activity = activityRef.get();
        ToastUtil dialog = activity.getDialogUtil();
        // ExitDialogListener finishes the activity only from its right-button callback, and its
        // left button leaves the page open.
        ExitDialogListener listener = new ExitDialogListener(activity);
        BaseDialogCustomizer2 customizer = new BaseDialogCustomizer2();
        customizer.reset();
        dialog.showDialog(activity, "确认退出练习？", "取消", "退出", listener, "退出后将不保存你的本次练习记录。", true, true,
                null, customizer);
    }

    @Override
    public final void submitPaper(boolean force) {
        if (PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0), new Byte((byte) 0)}, this, changeQuickRedirect, false, 5641, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PaperDetailActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // The submit event is logged before the answers are checked, so it is recorded even when
        // no request follows. The source is "3" when feFrom is 1 and "2" otherwise.
        String gradeId = String.valueOf(activity.grade);
        String subjectId = android.support.v4.media.RouterAndAppendHelper.c(activity.courseId, new StringBuilder(), "");
        String sourceType = PaperDetailActivity.feFrom == 1 ? "3" : "2";
        String comeFrom = PaperDetailActivity.getComeFrom();
        StatisticsLogger.logEvent("SYN_PAPER_DETAIL_SUBMIT", "gradeId", gradeId, "subjectId", subjectId, "source", sourceType, "comeFrom", comeFrom);
        String answerResult = buildSubmitResult();
        // A null or empty answer array makes buildSubmitResult return null, so no waiting dialog
        // is shown and no request is sent.
        if (!TextUtils.isEmpty(answerResult)) {
            // Both response listeners call dismissWaitingDialog when the request completes.
            activity.getDialogUtil().showWaitingDialog(activity, "正在生成练习报告…");

            String pointId = this.pointId;
            int difficulty = PaperDetailActivity.difficulty;
            int feFrom = PaperDetailActivity.feFrom;
            String comeFrom1 = PaperDetailActivity.getComeFrom();
            int paperType = answerSheet.profile.paperType;
            NetRequest.request(activity, PointpracSubmit.Input.buildInput(pointId, answerResult,
                    this.bookId, "", difficulty, feFrom, comeFrom1, paperType), new SubmitSuccessListener2(this, activity), new SubmitErrorListener2(this, activity));
        }
    }

    /**
     * Builds one JSON object keyed by answerId, such as
     * {"a1":{"choice":…,"isRight":"…","duration":"12","inactive":"…"},"a2":{…}}. The fields
     * isRight, duration and inactive are written as quoted strings. It returns null for a null or
     * empty answer array.
     */
    private String buildSubmitResult() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5644, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PaperAnswerData.AnswerRecord[] answers = answerSheet.answers;
        if (answers != null && answers.length != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            for (int i = 0; i < answers.length; i++) {
                sb.append("\"").append(answers[i].answerId).append("\":{\"choice\":");
                // A choice that is a JSON object is embedded as raw JSON. Any other choice goes in as
                // an escaped JSON string.
                sb.append(answerJson(answers[i].choice));
                sb.append(",\"isRight\":\"").append(answers[i].isRight).append("\"");
                sb.append(",\"duration\":\"").append(answers[i].duration + "").append("\"");
                sb.append(",\"inactive\":\"").append(answers[i].extra).append("\"}");
                // A comma follows every entry except the last, so the object has no trailing
                // comma.
                sb.append((i == (answers.length - 1) ? "" : ","));
            }
            sb.append("}");
            return sb.toString();
        } else {
            return null;
        }
    }
}
