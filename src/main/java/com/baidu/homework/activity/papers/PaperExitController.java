/*
 * Handles leaving and submitting a practice paper for a PaperDetailActivity held through a weak
 * reference. The exit dialog logs which button was pressed. Exiting either finishes the activity
 * or, for a logged-in user when both flags allow, asks whether to save progress, and saving calls
 * submitPaper. submitPaper turns answerSheet into a JSON string, shows a waiting dialog and posts
 * the answers. PaperSubmitCallback2 then stores the result URL here and opens the result page with
 * request code 2, and handleActivityResult answers a RESULT_OK reply by jumping to a chosen
 * question.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import app.display2.DisplayUtils;
import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationSubmit;
import stats.LoginManager;
import ui.ConfirmDialogBuilder;
import ui.AlertDialogBuilder;
import ui.ToastUtil;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;

import java.lang.ref.WeakReference;
import java.util.Formatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试卷详情页退出及提交逻辑
 */

public class PaperExitController {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Held weakly so the controller does not keep the activity reachable; handleActivityResult,
     * showSaveProgressDialog and showExitConfirmDialog do nothing once the reference has been
     * cleared.
     */
    public final WeakReference<PaperDetailActivity> activityRef;

    public StringBuilder builder;
    public Formatter formatter;

    /**
     * Set from the submit response just before the result page is opened. startDralaTor reads
     * it from here.
     */
    public String resultUrl;
    public int retryCount;
    /** The error code of the last failed request. */
    public int errorCode;
    /**
     * Supplies the answers and the paper type that submitPaper sends, and must be assigned before
     * submitPaper is called.
     */
    public PaperAnswerData answerSheet;

    public PaperExitController(PaperDetailActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Opens the result page for whatever is in resultUrl at that moment, so the URL has to be
     * stored first, as PaperSubmitCallback2 does.
     */
    public void launchDralaTor(final Activity activity) {
        startDralaTor(activity, false);
    }

    public void startDralaTor(Activity activity, boolean needRemoveQuestion) {
        Intent intent = NormalDralaTorActivity.createIntent(activity, resultUrl);
        intent.putExtra("INPUT_FROM_PAPER", true);
        // Request code 2 is the value handleActivityResult matches, so the two must change
        // together.
        activity.startActivityForResult(intent, 2);
    }

    /**
     * 结果页返回后，定位到结果页指定的题目
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        final PaperDetailActivity activity = activityRef.get();
        // Only a successful reply from the result page counts; any other request code, a cancel,
        // or a cleared activity is ignored.
        if (activity != null && requestCode == 2 && resultCode == Activity.RESULT_OK) {
            activity.setLookUp(true);
            // A missing SUBJECT_PAGE extra falls back to index 0, the first question;
            // setLookUp(true) is called before the page is moved to that index.
            int index = data.getIntExtra("SUBJECT_PAGE", 0);
            activity.orientSubject(index);
        }
    }

    public void onPageSelected(int pos) {
    }

    /**
     * 展示保存进度确认弹框
     */
    public void showSaveProgressDialog() {
        final PaperDetailActivity activity = activityRef.get();
        if (activity != null) {
            ConfirmDialogBuilder dialogBuilder = activity.getDialogUtil().messageDialog(activity);
            dialogBuilder.title = "是否保存试卷进度？";
            dialogBuilder.message2 = "保存的试卷可以在最近练习里查看";
            dialogBuilder.footer = "保存";
            dialogBuilder.message = "不保存";
            // The left click finishes without submitting; the right click submits with showResult
            // false, so on a non-null response the callback finishes the activity instead of
            // opening the result page.
            ConfirmDialogBuilder listenedBuilder = dialogBuilder.setListener(new ToastUtil.DialogButtonListener() {
                @Override
                public void OnLeftButtonClick() {
                    // 不保存，直接关闭页面
                    activity.finish();
                }

                @Override
                public void OnRightButtonClick() {
                    // 提交试卷
                    submitPaper(false);
                }
            });
            // Besides its two buttons, the dialog can also be dismissed by the back key or a tap
            // outside it.
            listenedBuilder.cancelable = true;
            listenedBuilder.canceledOnTouchOutside = true;
            listenedBuilder.build();
        }
    }

    /**
     * 展示退出确认弹窗
     *
     * @param title           标题
     * @param positiveText    摘要文案
     * @param negativeText    提示文案
     * @param type            退出弹窗类型，标识是那个入口的弹窗
     * @param needStat        与 needSaveProcess 及登录状态共同决定是否展示保存进度弹窗
     * @param needSaveProcess 是否需要保存进度
     */
    public final void showExitConfirmDialog(
            final String title,
            final String positiveText,
            final String negativeText,
            final int type,
            final boolean needStat,
            final boolean needSaveProcess) {
        final PaperDetailActivity activity = activityRef.get();
        if (activity != null) {

            // The progress strings for the statistics events are captured once, when the dialog
            // opens: the current-number view's text, or empty if that view is null.
            TextView currentNumView = activity.currentNumText;
            final String currentNumText = currentNumView == null ? "" : currentNumView.getText().toString();
            String totalNum = "";
            // The total comes from the activity's own dataManager, not from answerSheet; for
            // example, 12 answers gives "12", and no answer data gives an empty string.
            PaperAnswerData activitySheet = activity.dataManager;
            if (activitySheet != null && activitySheet.answers != null) {
                totalNum = activity.dataManager.answers.length + "";
            }
            final String totalNumText = totalNum;

            // The custom layout supplies the title, summary and message texts plus the continue
            // and exit buttons wired below.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.sync_practice_exit_dialog, null);
            TextView titleTv = dialogView.findViewById(R.id.dialog_title);
            TextView summaryTv = dialogView.findViewById(R.id.dialog_summary);
            Button continueButton = dialogView.findViewById(R.id.dialog_confirm);
            Button exitButton = dialogView.findViewById(R.id.dialog_cancel);
            TextView modelTv = dialogView.findViewById(R.id.dialog_message);

            titleTv.setText(title);
            summaryTv.setText(positiveText);
            modelTv.setText(negativeText);

            final DialogFactory dialogManager = new DialogFactory();
            AlertDialogBuilder exitDialogBuilder = dialogManager.viewDialog(activity);
            exitDialogBuilder.customView = dialogView;
            // The dialog is sized to the full screen width and a match-parent height;
            // FullWidthDialogCustomizer then removes the side margins and the root padding around
            // the content.
            exitDialogBuilder.width = DisplayUtils.getScreenMetrics().widthPixels;
            exitDialogBuilder.height = ViewGroup.LayoutParams.MATCH_PARENT;
            exitDialogBuilder.controller = new FullWidthDialogCustomizer();
            exitDialogBuilder.createDialog();

            // Continue only closes the dialog and logs the event; the page and the answers stay as
            // they were.
            continueButton.setOnClickListener(new ContinuePracticeClickListener(dialogManager, type, activity, currentNumText, totalNumText));

            // 练习退出监听
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Types 1 and 2 differ from the fallback only in the "from" label, and any
                    // other type logs an empty label.
                    if (type == 1) {
                        // 知识点练习退出点击
                        StatisticsLogger.logEvent("SYNC_PRACTICE_ANSWEREXIT_CLICK",
                                "type", "退出练习",
                                "from", "知识点练习",
                                "comeFrom", PaperDetailActivity.getComeFrom(),
                                "fromType", PaperDetailActivity.getFromTypeName(activity.sourceId),
                                "tid", activity.currentTid,
                                "currentNum", currentNumText,
                                "totalNum", totalNumText);
                    } else if (type == 2) {
                        // 节练习退出点击
                        StatisticsLogger.logEvent("SYNC_PRACTICE_ANSWEREXIT_CLICK",
                                "type", "退出练习",
                                "from", "节练习",
                                "comeFrom", PaperDetailActivity.getComeFrom(),
                                "fromType", PaperDetailActivity.getFromTypeName(activity.sourceId),
                                "tid", activity.currentTid,
                                "currentNum", currentNumText,
                                "totalNum", totalNumText);
                    } else {
                        StatisticsLogger.logEvent("SYNC_PRACTICE_ANSWEREXIT_CLICK",
                                "type", "退出练习",
                                "from", "",
                                "comeFrom", PaperDetailActivity.getComeFrom(),
                                "fromType", PaperDetailActivity.getFromTypeName(activity.sourceId),
                                "tid", activity.currentTid,
                                "currentNum", currentNumText,
                                "totalNum", totalNumText);
                    }

                    // 隐藏弹窗
                    dialogManager.dismissDialog();

                    // 展示保存进度弹窗
                    if (needStat && needSaveProcess && LoginManager.getInstance().isLoggedIn()) {
                        // The save prompt appears only when needStat and needSaveProcess are both
                        // true and the user is logged in; otherwise the activity returns RESULT_OK
                        // and closes without submitting anything.
                        showSaveProgressDialog();
                    } else {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * 提交试卷
     *
     * @param showResult 是否显示结果页
     */
    public void submitPaper(boolean showResult) {
        // 通知收藏本刷新
        NoteBookCollectActivity.pendingRefresh = true;
        // Unlike the dialog methods, this uses the activity without a null check, so it must run
        // while the activity is still referenced.
        final PaperDetailActivity activity = activityRef.get();
        // Type 13 also makes the notebook collect page reload when it resumes, on top of the
        // pending refresh flag set above.
        if (activity.type == 13) {
            NoteBookCollectActivity.reloadOnResume = true;
        }

        // Total solve time in milliseconds is the time since startTime on the elapsed clock plus
        // earlier solveTime; for example, a start at 100000, now 160000 and 30000 earlier gives
        // 90000 ms, which is sent as 90 seconds below.
        final long solveTime = SystemClock.elapsedRealtime() - activity.startTime + activity.solveTime;

        final String mPageIndex = PaperDetailActivity.getFromTypeName(activity.sourceId);

        StatisticsLogger.logEvent("PAPER_COMMIT",
                "fromType", mPageIndex,
                "completed", showResult ? "1" : "0",
                "a_time", String.valueOf(solveTime),
                "gradeId", String.valueOf(activity.grade),
                "examId", activity.examId,
                "subjectId", activity.courseId + "",
                "comeFrom", PaperDetailActivity.getComeFrom());

        // 答题数据整理
        String answer;
        PaperAnswerData sheet = answerSheet;
        // A missing or empty answer array gives a null answer, and the isEmpty check below then
        // skips the waiting dialog and the request, so nothing visible happens.
        if (sheet.answers != null && sheet.answers.length != 0) {
            // Each record becomes "id":{"c":choice,"j":"isRight","du":"duration"}; for example,
            // one record with id 7, choice A, isRight 1 and duration 30 gives
            // {"7":{"c":"A","j":"1","du":"30"}}.
            StringBuilder json = new StringBuilder("{");
            for (int i = 0; i < sheet.answers.length; i++) {
                PaperAnswerData.AnswerRecord item = sheet.answers[i];
                json.append("\"");
                json.append(item.answerId);
                json.append("\":{\"c\":");
                // 已是 JSON 对象的答案原样写入，否则作为字符串转义后加引号
                json.append(answerJson(item.choice));
                json.append(",\"j\":\"");
                json.append(item.isRight);
                json.append("\",\"du\":\"");
                json.append("" + item.duration);
                json.append("\"}");
                // Leaving out the comma after the last record keeps the object valid JSON.
                json.append(i == sheet.answers.length - 1 ? "" : ",");
            }
            answer = json.append("}").toString();
        } else {
            answer = null;
        }

        if (!TextUtils.isEmpty(answer)) {
            // The waiting dialog is dismissed in PaperSubmitCallback2.onResponse.
            activity.getDialogUtil().showWaitingDialog(activity,
                    showResult ? "正在生成练习报告" : "正在提交…");
            if (showResult) {
                // RESULT_OK is set before the request goes out, so it is already in place whether
                // the activity later finishes or opens the result page.
                activity.setResult(Activity.RESULT_OK);
            }
            // The time is sent as whole seconds, truncated; completion is sent as 1 or 0, and the
            // search flag is 1 only when fromKey equals SEARCH_RESULT_FROM. The callback gets this
            // controller so it can store the result URL and launch the result page.
            NetRequest.request(activity,
                    EvaluationSubmit.Input.buildInput(
                            answer,
                            activity.examId,
                            "",
                            (int) (solveTime / 1000),
                            showResult ? 1 : 0,
                            TextUtils.equals(activity.fromKey,
                                    "SEARCH_RESULT_FROM") ? 1 : 0,
                            answerSheet.profile.paperType),
                    new PaperSubmitCallback2(this, activity, showResult),
                    new PaperDetailErrorListener2(this, activity));
        }
    }

    /**
     * An answer that is a JSON object goes into the submitted answers as it is; any other answer,
     * braces, quotes and backslashes included, goes in as an escaped JSON string.
     */
    public static String answerJson(String choice) {
        // Parsing only tests the shape of the choice and its result is discarded; for example, A,
        // or [1,2] because it is an array and not an object, comes back as a quoted string such as
        // "A".
        try {
            new JSONObject(choice);
            return choice;
        } catch (JSONException e) {
            return JSONObject.quote(choice);
        }
    }

    /**
     * Continue-button handler for the exit dialog: it closes the dialog and logs the same event as
     * the exit button, with type 继续练习 and the progress strings captured when the dialog opened.
     */
    public static final class ContinuePracticeClickListener implements View.OnClickListener {

        public final DialogFactory dialogFactory;

        public final int type;

        public final PaperDetailActivity activity;

        public final String currentNum;

        public final String totalNum;

        public ContinuePracticeClickListener(final DialogFactory dialogFactory,
                                             final int type,
                                             final PaperDetailActivity activity,
                                             final String currentNum,
                                             final String totalNum) {
            this.dialogFactory = dialogFactory;
            this.type = type;
            this.activity = activity;
            this.currentNum = currentNum;
            this.totalNum = totalNum;
        }

        @Override
        public void onClick(View v) {
            // 关闭弹窗
            dialogFactory.dismissDialog();
            // This uses the same type-to-label mapping as the exit handler, so events from the two
            // buttons line up.
            if (type == 1) {
                // 知识点练习继续练习点击
                StatisticsLogger.logEvent("SYNC_PRACTICE_ANSWEREXIT_CLICK",
                        "type", "继续练习",
                        "from", "知识点练习",
                        "comeFrom", PaperDetailActivity.getComeFrom(),
                        "fromType", PaperDetailActivity.getFromTypeName(activity.sourceId),
                        "tid", activity.currentTid,
                        "currentNum", currentNum,
                        "totalNum", totalNum);
            } else if (type == 2) {
                // 节练习继续练习点击
                StatisticsLogger.logEvent("SYNC_PRACTICE_ANSWEREXIT_CLICK",
                        "type", "继续练习",
                        "from", "节练习",
                        "comeFrom", PaperDetailActivity.getComeFrom(),
                        "fromType", PaperDetailActivity.getFromTypeName(activity.sourceId),
                        "tid", activity.currentTid,
                        "currentNum", currentNum,
                        "totalNum", totalNum);
            } else {
                StatisticsLogger.logEvent("SYNC_PRACTICE_ANSWEREXIT_CLICK",
                        "type", "继续练习",
                        "from", "",
                        "comeFrom", PaperDetailActivity.getComeFrom(),
                        "fromType", PaperDetailActivity.getFromTypeName(activity.sourceId),
                        "tid", activity.currentTid,
                        "currentNum", currentNum,
                        "totalNum", totalNum);
            }
        }
    }

    /**
     * 对话框宽度铺满屏幕
     */
    public static final class FullWidthDialogCustomizer extends BaseDialogCustomizer2 {

        /**
         * Sets both the dialog view and its parent to full screen width with no side margins,
         * paints the parent white and clears the padding of window_root_view under the parent;
         * with no parent, only the dialog view's own params change.
         */
        @Override
        public void customModify(AlertController controller, View daialogView) {
            final ViewGroup composeLayer = (ViewGroup) daialogView.getParent();
            if (composeLayer != null) {
                // Both casts require FrameLayout.LayoutParams; params of any other type would
                // throw ClassCastException.
                FrameLayout.LayoutParams lp0 = (FrameLayout.LayoutParams) composeLayer.getLayoutParams();
                lp0.leftMargin = 0;
                lp0.rightMargin = 0;
                lp0.width = DisplayUtils.getScreenMetrics().widthPixels;
                composeLayer.setLayoutParams(lp0);
                composeLayer.setBackground(new ColorDrawable(Color.parseColor("#ffffff")));
            }
            FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) daialogView.getLayoutParams();
            lp1.leftMargin = 0;
            lp1.rightMargin = 0;
            lp1.width = DisplayUtils.getScreenMetrics().widthPixels;
            daialogView.setLayoutParams(lp1);

            final View windowView = (composeLayer == null) ? null : composeLayer.findViewById(R.id.window_root_view);
            if (windowView != null) {
                windowView.setPadding(0, 0, 0, 0);
            }
        }

    }

}
