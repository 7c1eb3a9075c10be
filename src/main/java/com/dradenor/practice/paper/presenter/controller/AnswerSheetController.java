/*
 * Shows a test paper's answer sheet as a bottom sheet and runs the submit flow, which may ask for
 * confirmation when questions are unanswered. showAnswerSheetDialog inflates the layout and sizes
 * its scroll areas from the screen height and the question count. It also wires the submit button
 * and item taps, and both close the current dialog through the shared DialogFactory. submit uses
 * the alert status from PaperParamManager to decide whether to confirm, pauses web music around
 * that dialog, and toSubmit hands off to the host activity. The shouldNotPlay flag links the
 * confirm button to the dismiss listener, so music is not resumed after a confirmed submit.
 */
package com.dradenor.practice.paper.presenter.controller;

import com.dradenor.practice.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.manager.NLogManager;
import com.dradenor.practice.paper.manager.PaperDetailDataManager;
import com.dradenor.practice.paper.manager.PaperParamManager;
import com.dradenor.practice.paper.widget.AnswerSheetView;
import com.dradenor.practice.wrapper.DialogModifier;
import com.dradenor.practice.wrapper.bean.TestPaper;

import java.util.List;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.display2.DisplayUtils;
import ui.ConfirmDialogBuilder;
import ui.MessageDialogBuilder;
import ui.ToastUtil.DialogButtonListener;
import ui.dialog.CloseListener;

/**
 * 答题卡
 */
public class AnswerSheetController {

    private Activity activity;

    private DialogFactory dialogUtil;

    private PaperParamManager paramManager;

    private String currentTid;
    /**
     * Reset to false at the start of each submit and set to true only by the confirm button; the
     * dismiss listener reads it.
     */
    private boolean shouldNotPlay = false; //是否需要响应正常播放

    public AnswerSheetController(Activity activity, DialogFactory dialogUtil, PaperParamManager paramManager) {
        this.activity = activity;
        this.dialogUtil = dialogUtil;
        this.paramManager = paramManager;
    }

    /**
     * userAnswerListItems is read with size() and dialogUtil is used unguarded further down, so
     * both must be non-null here.
     */
    public void showAnswerSheetDialog(final TestPaper.Profile profile, final List<TestPaper.QuestionListItem> userAnswerListItems, List<TestPaper.QuestionGroupItem> qGroupList, final int sourceId, PaperDetailDataManager.UserAnswer[] userAnswers, boolean isSubject) {
        // A null profile returns before anything is inflated or dismissed.
        if (profile == null) {
            return;
        }
        View contentView = LayoutInflater.from(activity).inflate(R.layout.paper_sdk_answer_sheet_layout, null);
        ((TextView)contentView.findViewById(R.id.paper_sdk_as_title)).setText(profile.title);
        final Button submit = contentView.findViewById(R.id.paper_sdk_as_submit);
        final FrameLayout scrollLayout=contentView.findViewById(R.id.paper_sdk_answer_sheet_scroll_layout);
        final AnswerSheetView answerView = contentView.findViewById(R.id.paper_sdk_as_view);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogUtil != null){
                    dialogUtil.dismissDialog();
                }
                NLogManager.paperNormalNLog("TEST_PAPER_SUBMIT_CLICK", paramManager);
                submit(activity, userAnswerListItems, sourceId);
            }
        });
        // When isSubject is set the submit button is hidden, which is why the scroll area below
        // reserves 48 dp instead of 104 dp.
        if (isSubject) {
            submit.setVisibility(View.GONE);
        } else {
            submit.setVisibility(View.VISIBLE);
        }
        View scrollView=contentView.findViewById(R.id.paper_sdk_scroll_layout);
        // With 20 or fewer questions the sheet takes half the screen height, so a 2000 px screen
        // gives 1000 px; otherwise it takes the full height minus 72 dp.
        if (userAnswerListItems.size()<=20){
            int height = (int) (DisplayUtils.getScreenMetrics().heightPixels*0.5);
            scrollView.getLayoutParams().height=height;

            // The inner scroll layout is the outer height minus the reserved space, e.g. at
            // density 2: 1000 - 96 = 904 px with no submit button, or 1000 - 208 = 792 px with
            // one. It is resized only when the outer height exceeds 48 dp.
            if (height-DisplayUtils.dpToPx(48.0F)>0){
                if (isSubject) {
                    scrollLayout.getLayoutParams().height=height-DisplayUtils.dpToPx(48.0F);
                }else {
                    scrollLayout.getLayoutParams().height=height-DisplayUtils.dpToPx(104.0F);
                }
            }

        }else {
            int height = DisplayUtils.getScreenMetrics().heightPixels-DisplayUtils.dpToPx(72.0F);
            scrollView.getLayoutParams().height=DisplayUtils.getScreenMetrics().heightPixels-DisplayUtils.dpToPx(72.0F);

            if (height-DisplayUtils.dpToPx(48.0F)>0){
                if (isSubject) {
                    scrollLayout.getLayoutParams().height=height-DisplayUtils.dpToPx(48.0F);
                }else {
                    scrollLayout.getLayoutParams().height=height-DisplayUtils.dpToPx(104.0F);
                }
            }
        }
        // Tapping an item logs the same event name as the submit button, closes the sheet and
        // passes the tapped value to the host activity's orientSubject.
        answerView.setOnAnswerItemClickListener(new AnswerSheetView.OnAnswerItemClickListener() {
            @Override
            public void onAnswerItemClick(int type) {
                NLogManager.paperNormalNLog("TEST_PAPER_SUBMIT_CLICK", paramManager);
                if (dialogUtil != null ){
                    dialogUtil.dismissDialog();
                }
                if (activity instanceof PaperDetailActivityNew) {
                    ((PaperDetailActivityNew) activity).orientSubject(type);
                }
            }
        });

        answerView.setData(userAnswerListItems,qGroupList, isSubject, userAnswers);
        // Any dialog already shown through the factory is closed before the new sheet is created.
        dialogUtil.dismissDialog();
        BottomSheetBuilder builder = dialogUtil.createBottomSheet(activity);
        builder.contentView = contentView;
        builder.title = "答题卡";
        // The close button dismisses through the same factory, so the sheet closes the same way as
        // after a submit or an item tap.
        builder.callback = new CloseListener() {
            @Override
            public void onCloseClick() {
                dialogUtil.dismissDialog();
            }
        };
        builder.paddingBottom = 0;
        builder.setMargins(0, 0, 0);
        builder.showClose = true;
        builder.build();

    }

    public void submit(final Activity activity, final List<TestPaper.QuestionListItem> userAnswerListItems, final int sourceId) {
        this.shouldNotPlay = false;
        // 状态为1时按完成比例（80%）判断是否拦截，否则有未作答题目即拦截
        boolean unlockMode = paramManager.getAlertStatus() == 1;
        boolean needAlert = false;
        int finishedNum = 0;
        int totalNum = 0;
        int num = 0;
        String message = "你还有题目未作答，确认提交？";
        // Strict mode: the first question with an empty myChoice triggers the alert. A null or
        // fully answered list submits directly.
        if (!unlockMode) {
            if (userAnswerListItems != null) {
                for (TestPaper.QuestionListItem item : userAnswerListItems) {
                    if (TextUtils.isEmpty(item.myChoice)) {
                        needAlert = true;
                        break;
                    }
                }
            }
        } else {
            if (userAnswerListItems != null) {
                totalNum = userAnswerListItems.size();
                for (TestPaper.QuestionListItem item : userAnswerListItems) {
                    if (!TextUtils.isEmpty(item.myChoice)) {
                        finishedNum++;
                    }
                }
                // num is how many more answers are needed to reach 80%, rounded up. For example,
                // 10 questions with 5 answered gives ceil(8 - 5) = 3 and the "do 3 more" message;
                // 8 answered gives 0.
                num = (int) Math.ceil(totalNum * 0.8 - finishedNum);
                if (num > 0) {
                    message = "再做" + num + "道题，就可以解锁下一单元了呢！真的要提交吗？";
                }
            }
            // needAlert is always true in unlock mode; whether the dialog shows is decided by num
            // below, and a null list leaves num at 0, which submits directly.
            needAlert = true;
        }
        if (!needAlert) {
            toSubmit(activity);
            return;
        }
        if (unlockMode && num <= 0) {
            //不需要弹框拦截，直接提交
            toSubmit(activity);
            return;
        }
        NLogManager.paperNormalNLog("TEST_PAPER_UNFINISH_ALERT_SHOW", paramManager);

        //需要弹框拦截
        final MessageDialogBuilder builder = new DialogFactory().messageDialog(activity);
        // The prompt goes into title, while message and footer are given the cancel and confirm
        // labels.
        builder.title = message;
        builder.message = "取消";
        builder.footer = "确定";
        ConfirmDialogBuilder build = (ConfirmDialogBuilder) builder.setListener(new DialogButtonListener() {

            @Override
            public void OnLeftButtonClick() {
                // Both buttons clear the resume intercept set before showing. Cancel then resumes
                // the paused music.
                paramManager.setWebResumeIntercept(false);
                NLogManager.unfinishSubmitNLog("TEST_PAPER_UNFINISH_ALERT_CLICK", "取消", paramManager);
                if (activity instanceof PaperDetailActivityNew) {
                    ((PaperDetailActivityNew) activity).onWebMusicPlay();
                }
            }

            @Override
            public void OnRightButtonClick() {
                paramManager.setWebResumeIntercept(false);
                NLogManager.unfinishSubmitNLog("TEST_PAPER_UNFINISH_ALERT_CLICK", "确认", paramManager);
                //确定
                toSubmit(activity);
                // Set after toSubmit so that the dismiss listener, which runs when the dialog
                // closes, skips resuming music.
                shouldNotPlay = true;
            }
        });
        // The title may wrap to two lines so the longer unlock message fits.
        DialogModifier dialogModifier = new DialogModifier(){

            @Override
            public void customModify(AlertController alert, View detailPanelView) {
                super.customModify(alert, detailPanelView);
                TextView titleTxt = detailPanelView.findViewById(R.id.iknow_alert_dialog_title_text);
                titleTxt.setSingleLine(false);
                titleTxt.setMaxLines(2);
                titleTxt.setLineSpacing(22.0F, 1.2F);
            }
        };
        build.controller = dialogModifier;
        Dialog dialog = build.build();
        // The intercept is set and music paused only after the dialog is built. The dismiss
        // listener clears the intercept again, which covers closing without a button.
        this.paramManager.setWebResumeIntercept(true);
        if (activity instanceof PaperDetailActivityNew) {
            ((PaperDetailActivityNew) activity).onWebMusicPause();
        }
        // With a null dialog no dismiss listener is attached, so only the button handlers clear
        // the intercept.
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    paramManager.setWebResumeIntercept(false);
                    if (!shouldNotPlay) {
                        if (activity instanceof PaperDetailActivityNew) {
                            ((PaperDetailActivityNew) activity).onWebMusicPlay();
                        }
                    }
                }
            });
        }
    }


    /**
     * Records the study count first, then delegates to the activity's submit. For any other
     * activity type only the count happens.
     */
    private void toSubmit(Activity activity) {
        PracticeBaseUtil.studyCount();
        if (activity instanceof PaperDetailActivityNew) {
            ((PaperDetailActivityNew)activity).submit();
        }
    }
}
