/*
 * Runs the exit and submit flow for a paper-answering screen: it builds the exit dialog, may offer
 * a save-or-submit prompt, sends the answers to the server and opens the result page. Each step
 * reads the activity through a weak reference and stops if it is gone. Three static flags and the
 * stored submitResponse pass the server response and the end of the loading animation between each
 * other, so whichever finishes second calls onSubmitResult. mResultUrl and decode store the result
 * page so handleLookUpBack can reopen it. setDataManager must be called before submit, which reads
 * mDataManager.
 */
package com.dradenor.practice.paper.manager;

import com.dradenor.practice.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.net.model.PracticeAssessSubmit;
import com.dradenor.practice.paper.PaperDetailActivityNew;
import com.dradenor.practice.paper.paper_result.NormalDralaTorActivityNew;
import com.dradenor.practice.paper.paper_result.DralaTorBaseActivityNew;
import com.dradenor.practice.paper.paper_result.ResultWebFrameLayout;
import com.dradenor.practice.paper.presenter.ViewPresenter;
import com.dradenor.practice.paper.util.PapersUtil;
import com.dradenor.practice.wrapper.DialogModifier;

import java.lang.ref.WeakReference;

import app.display2.DisplayUtils;
import ui.AlertDialogBuilder;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

/**
 * Every public and private method starts with a PatchProxy.proxy guard; when the returned result
 * reports isSupported, the method returns (or returns the proxied value) without running its own
 * body.
 */
public class PaperStrategyManager {
    /**
     * Static, so the one redirect value is shared by every instance and passed to every guard
     * along with a numeric id per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    PaperParamManager paramManager;
    /**
     * Evaluates to 10088; onActivityResult treats it like request code 2 but reads the target page
     * from the "returnPage" extra instead of "SUBJECT_PAGE".
     */
    public static final int REQ_TO_EXERCISE_RESULT = 10000 + 88;
    /**
     * 0x6b is 107; a child screen finishing with this code makes the paper screen report RESULT_OK
     * and close as well.
     */
    public static final int INTENT_RESULT_BACK_CODE = 0x6b;//自定义退出码，作标记
    /**
     * Set together with decode by onSubmitResult, then read by navigateToResult and
     * handleLookUpBack.
     */
    protected String mResultUrl;//闯关结果页地址
    /**
     * A value of 1 sends navigateToResult down the web-page route whatever the URL holds.
     */
    protected int decode = 0;
    protected PaperDetailDataManager mDataManager;
    protected WeakReference<PaperDetailActivityNew> mActivityRef;
    ViewPresenter viewPresenter;
    private final String NO_ANSWER_BACK_TXT = "你要走了吗？真的不再看看后面的题目了吗？";
    /**
     * Holds a server response that arrived while the loading animation was still running, so
     * lottieFinish can hand it to onSubmitResult later.
     */
    private PracticeAssessSubmit submitResponse;
    /**
     * Set to true once the user chooses to leave, so the exit dialog's dismiss listener does not
     * resume the web audio.
     */
    private boolean shouldNotPlay = false;

    /**
     * viewPresenter may be null; every use below checks it first, and in submit a null presenter
     * means no loading animation is played.
     */
    public PaperStrategyManager(PaperDetailActivityNew activity, PaperParamManager paramManager, ViewPresenter viewPresenter) {
        mActivityRef = new WeakReference<>(activity);
        this.paramManager = paramManager;
        this.viewPresenter = viewPresenter;
    }

    public void setDataManager(PaperDetailDataManager manager) {
        mDataManager = manager;
    }

    /**
     * Handles returns from the result page (request code 2, started by navigateToResult) and from
     * REQ_TO_EXERCISE_RESULT.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 51453, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        PaperDetailActivityNew activity = mActivityRef.get();
        if (activity != null) {
            switch (requestCode) {
                case 2:

                    // RESULT_OK switches the paper into look-up mode and jumps to the page index
                    // the child returned, defaulting to 0 when the extra is absent.
                    if (resultCode == Activity.RESULT_OK) {
                        activity.setLookUp(true);
                        activity.orientSubject(data.getIntExtra("SUBJECT_PAGE", 0));
                    } else if (resultCode == INTENT_RESULT_BACK_CODE) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    return;
                case REQ_TO_EXERCISE_RESULT:
                    if (resultCode == Activity.RESULT_OK) {
                        activity.setLookUp(true);
                        activity.orientSubject(data.getIntExtra("returnPage", 0));
                    } else if (resultCode == INTENT_RESULT_BACK_CODE) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                    break;
            }
        }
    }

    /**
     * Fills the exit dialog texts from the progress counts; zero or negative finished counts get
     * the "no answer" message and their own button labels.
     */
    private void handleBackPopTxtContent(int finishedNum, int totalNum, TextView continueBtn,
                                         TextView finishBtn, TextView tipText) {
        if (PatchProxy.proxy(new Object[]{finishedNum, totalNum, continueBtn, finishBtn, tipText}, this, changeQuickRedirect, false, 51451, new Class[]{Integer.TYPE, Integer.TYPE, TextView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
            return;
        }

        if (finishedNum <= 0) {
            tipText.setText(NO_ANSWER_BACK_TXT);
            continueBtn.setText("那再看看吧");
            finishBtn.setText("真的要走啦");
        } else {
            if (totalNum > 0) {
                // Integer percentage rounded down, e.g. 3 done of 8 gives 300 / 8 = 37.
                int progress = finishedNum * 100 / totalNum;
                String finishNum = String.valueOf(finishedNum);
                String widthPercent = String.valueOf(progress);
                tipText.setText("很棒！你已经完成 " + finishNum + "道题 了，完成了 " + widthPercent + "%，要不要继续练习呢？");
            } else {
                // A positive finished count with a non-positive total skips the division (avoiding
                // division by zero) and reuses the no-answer message, while keeping the "continue
                // practice" labels.
                tipText.setText(NO_ANSWER_BACK_TXT);
            }
            continueBtn.setText("继续练习");
            finishBtn.setText("先走一步");
        }
    }

    /**
     * 退出时Dialog
     */
    public void showBackView(String title, boolean hasAnswer, final boolean useSavePaper, int doneCount, int questionCount) {
        // Booleans are passed to the proxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{title, Byte.valueOf(hasAnswer ? (byte) 1 : (byte) 0), Byte.valueOf(useSavePaper ? (byte) 1 : (byte) 0), doneCount, questionCount}, this, changeQuickRedirect, false, 51450, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final PaperDetailActivityNew activity = mActivityRef.get();
        // Reset on every call so an earlier leave choice does not stop audio from resuming after
        // this dialog closes.
        shouldNotPlay = false;
        paramManager.getFeFrom();
        if (activity != null) {
            if (viewPresenter != null) {
                // Web audio is paused while the dialog is up; the continue button or the dismiss
                // listener plays it again.
                viewPresenter.webMusicPause();
            }
            View contentView = LayoutInflater.from(activity).inflate(R.layout.studyplan_dialog_paper_exit, null);
            TextView continueBtn = contentView.findViewById(R.id.study_plan_continue);
            TextView finishBtn = contentView.findViewById(R.id.study_plan_finish);
            TextView dialogTitleTv = contentView.findViewById(R.id.study_plan_dialog_title);
            TextView DialogContentTv = contentView.findViewById(R.id.study_plan_dialog_text);
            dialogTitleTv.setText(title);
            handleBackPopTxtContent(doneCount, questionCount, continueBtn, finishBtn, DialogContentTv);

            ToastUtil util = new ToastUtil();
            AlertDialogBuilder builder = util.alertDialog(activity);
            builder.customView = contentView;
            // Dialog spans the full screen width and MATCH_PARENT height; the modifier below
            // removes the default side margins that would otherwise narrow it.
            builder.width = DisplayUtils.getScreenMetrics().widthPixels;
            builder.height = ViewGroup.LayoutParams.MATCH_PARENT;
            builder.controller = new DialogModifier() {
                @Override
                public void customModify(AlertController controller, View decorView) {
                    if (PatchProxy.proxy(new Object[]{controller, decorView}, this, changeQuickRedirect, false, 51458, new Class[]{AlertController.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The decor view's parent may be null, so its margins are only reset when
                    // present, while the decor view's own layout params are cast to
                    // FrameLayout.LayoutParams unconditionally.
                    super.customModify(controller, decorView);
                    //Dialog默认边距modify
                    ViewGroup container = (ViewGroup) decorView.getParent();
                    if (null != container) {
                        FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) container.getLayoutParams();
                        layout.leftMargin = 0;
                        layout.rightMargin = 0;
                        layout.width = DisplayUtils.getScreenMetrics().widthPixels;
                        container.setLayoutParams(layout);
                    }
                    FrameLayout.LayoutParams layout = (FrameLayout.LayoutParams) decorView.getLayoutParams();
                    layout.leftMargin = 0;
                    layout.rightMargin = 0;
                    layout.width = DisplayUtils.getScreenMetrics().widthPixels;
                    decorView.setLayoutParams(layout);
                    // The button container is looked up in the parent, so its padding stays
                    // untouched when there is no parent.
                    View buttonLayout = null != container ? container.findViewById(R.id.button_layout_container) : null;
                    if (buttonLayout != null) {
                        buttonLayout.setPadding(0, 0, 0, 0);
                    }
                }
            };
            final Dialog dialog = builder.createDialog();
            // Held true while the dialog is open; the continue button, the finish button and the
            // dismiss listener each clear it again.
            paramManager.setWebResumeIntercept(true);
            continueBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51459, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // Continue resumes audio and closes the dialog; the label logged is whichever
                    // text handleBackPopTxtContent set on the button.
                    paramManager.setWebResumeIntercept(false);
                    if (viewPresenter != null) {
                        viewPresenter.webMusicPlay();
                    }
                    util.dismissDialog();
                    NLogManager.paperNormalNLog("LX_N17_0_2", paramManager, "label", continueBtn.getText().toString());
                }
            });
            finishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 51460, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    paramManager.setWebResumeIntercept(false);
                    NLogManager.paperNormalNLog("LX_N17_0_2", paramManager, "label", finishBtn.getText().toString());
                    // Only when both saving is enabled and the user has answered does leaving go
                    // through the save-or-submit prompt; otherwise the screen closes right away.
                    if (useSavePaper && hasAnswer) {
                        // The callback runs from either prompt button before that button's own
                        // handling, marking the exit as a leave and closing this dialog.
                        onSavePaper(new BackBtnClickListener() {
                            @Override
                            public void onBtnClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51461, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }

                                shouldNotPlay = true;
                                util.dismissDialog();
                            }
                        });
                    } else {
                        shouldNotPlay = true;
                        util.dismissDialog();
                        // Direct exit: releases the shared result web layout, reports RESULT_OK
                        // and closes every open paper screen.
                        ResultWebFrameLayout.release();
                        activity.setResult(Activity.RESULT_OK);
                        PapersUtil.closeAllPapers();
                    }
                }
            });
            if (null != dialog) {
                // Runs on every dismissal, including the button paths above, so the
                // resume-intercept flag is always cleared; audio resumes only if no leave was
                // chosen.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 51462, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        paramManager.setWebResumeIntercept(false);
                        if (!shouldNotPlay) {
                            if (viewPresenter != null) {
                                viewPresenter.webMusicPlay();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Callback fired by onSavePaper when either of its buttons is clicked.
     */
    public interface BackBtnClickListener {
        void onBtnClick();
    }

    /**
     * Shows a confirm dialog offering submit or leave; the left button ("退出") leaves and the right
     * button ("提交") submits and shows the result.
     */
    private void onSavePaper(BackBtnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 51454, new Class[]{BackBtnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        final PaperDetailActivityNew activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        NLogManager.paperNormalNLog("LX_N17_1_1", paramManager);
        ConfirmDialogBuilder builder = activity.getDialogUtil().messageDialog(activity);
        builder.title = "立即提交查看结果？";
        builder.message2 = "登录用户退出后，当前练习内容可以在【练习记录】中查看和继续练习~";
        builder.footer = "提交";
        builder.message = "退出";
        ConfirmDialogBuilder listenedBuilder = builder.setListener(new ToastUtil.DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51467, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                NLogManager.paperNormalNLog("LX_N17_1_2", paramManager, "label", "退出");
                if (listener != null) {
                    listener.onBtnClick();
                }
                // Total time is the stored used time plus time since start on the elapsed-realtime
                // clock, e.g. start at 50,000 ms, now 80,000 ms, already used 120,000 ms gives
                // 150,000 ms.
                long currentTime = android.os.SystemClock.elapsedRealtime();
                long usedTime = currentTime - paramManager.getmStartTime();
                long totalTime = paramManager.getmAlreadyUseTime() + usedTime;
                // Both buttons log this same event with a done count of -1.
                NLogManager.paperBackSubmitNLog("TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS", false, totalTime, -1, paramManager);
                if (activity != null) {
                    // Logged-in users still have their answers sent by submit(false), which closes
                    // the papers once the response arrives; guests close immediately without
                    // sending.
                    if (PracticeBaseUtil.isLogin()) {
                        activity.setResult(Activity.RESULT_OK);
                        submit(false);
                    } else {
                        ResultWebFrameLayout.release();
                        activity.setResult(Activity.RESULT_OK);
                        PapersUtil.closeAllPapers();
                    }
                }
            }

            @Override
            public void OnRightButtonClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51468, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (listener != null) {
                    listener.onBtnClick();
                }
                NLogManager.paperNormalNLog("LX_N17_1_2", paramManager, "label", "提交");
                long currentTime = android.os.SystemClock.elapsedRealtime();
                long usedTime = currentTime - paramManager.getmStartTime();
                long totalTime = paramManager.getmAlreadyUseTime() + usedTime;
                NLogManager.paperBackSubmitNLog("TEST_PAPER_DETAIL_NOT_SAVE_PROGRESS", false, totalTime, -1, paramManager);
                if (activity != null) {
                    // Submission with the result page is passed as the login callback, so when it
                    // runs depends on activity.checkLogin.
                    activity.checkLogin(new LoginCallback() {
                        @Override
                        public void call() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51469, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }

                            submit(true);
                        }
                    });
                }
            }
        });
        // The prompt can be cancelled by back or outside touch, which clicks neither button, so
        // the exit dialog stays open.
        listenedBuilder.cancelable = true;
        listenedBuilder.canceledOnTouchOutside = true;
        listenedBuilder.build();
    }

    /**
     * Static handshake flags shared by all instances: the animation end, the server response and a
     * server error each set one so the later of the two events handles the result.
     */
    private static boolean isLottieFinish = false;
    private static boolean isSubmitFinish = false;
    private static boolean isSubmitError = false;

    /**
     * handlerResult true submits and opens the result page behind a loading animation; false
     * submits under a waiting dialog and closes the papers afterwards.
     */
    public void submit(final boolean handlerResult) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(handlerResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51452, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        final PaperDetailActivityNew activity = mActivityRef.get();
        // Defaults to finished so the waiting-dialog path and a null presenter hand the response
        // over as soon as it arrives; only a started animation sets it false.
        isLottieFinish = true;
        isSubmitError = false;
        if (!handlerResult) {
            activity.getDialogUtil().showWaitingDialog(activity, "");
        } else {
            if (viewPresenter != null) {
                isLottieFinish = false;
                viewPresenter.handleLoadingAnim(true, new ViewPresenter.LottieFinishListener() {
                    @Override
                    public void lottieFinish() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51463, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // If the response already came, it is handled now from submitResponse; if
                        // it has not and no error occurred, a waiting dialog covers the remaining
                        // wait.
                        isLottieFinish = true;
                        if (isSubmitFinish) {
                            onSubmitResult(handlerResult, submitResponse);
                        } else if (!isSubmitError) {
                            if (activity != null) {
                                activity.getDialogUtil().showWaitingDialog(activity, "");
                            }
                        }
                    }
                });
            }

        }
        paramManager.getmType();
        if (activity != null) {
            long currentTime = android.os.SystemClock.elapsedRealtime();
            long usedTime = currentTime - paramManager.getmStartTime();
            // The server receives whole seconds, e.g. 150,000 ms becomes 150.
            long totalTime = paramManager.getmAlreadyUseTime() + usedTime;
            NLogManager.paperBackSubmitNLog("PAPER_COMMIT", handlerResult, totalTime, mDataManager.getUserDoneAnswerCount(), paramManager);
            // An empty answer JSON sends no request, so neither response listener runs.
            String result = mDataManager.jointJSON();
            if (!TextUtils.isEmpty(result)) {
                if (handlerResult) {
                    activity.setResult(Activity.RESULT_OK);
                }

                // The last numeric field tells the server whether a result is wanted: 1 for
                // handlerResult true, 0 otherwise.
                NetRequest.request(activity,
                        PracticeAssessSubmit.Input.buildInput(result, paramManager.getPaperType(), paramManager.getExamId(), (int) (totalTime / 1000), paramManager.getDifficulty(), handlerResult ? 1 : 0, paramManager.getExtra()),
                        new NetRequest.ResponseListener<PracticeAssessSubmit>() {
                            @Override
                            public void onResponse(PracticeAssessSubmit data) {
                                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 51464, new Class[]{PracticeAssessSubmit.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                // Marks the response as arrived; if the animation is still running
                                // the data is stored for lottieFinish instead of being handled
                                // here.
                                isSubmitFinish = true;
                                if (activity != null) {
                                    activity.getDialogUtil().dismissWaitingDialog();
                                    if (isLottieFinish) {
                                        onSubmitResult(handlerResult, data);
                                    } else {
                                        submitResponse = data;
                                    }
                                }
                            }
                        }, new NetRequest.ErrorListener() {
                            @Override
                            public void onErrorResponse(NetException error) {
                                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 51466, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                                    return;
                                }

                                if (activity != null) {
                                    // Setting the error flag keeps lottieFinish from reopening the
                                    // waiting dialog; the error toast is shown only to logged-in
                                    // users.
                                    isSubmitError = true;
                                    activity.getDialogUtil().dismissWaitingDialog();
                                    if (PracticeBaseUtil.isLogin()) {
                                        ToastUtil.showToast(activity, 0, error.getErrorCode().message);
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * Clears both handshake flags first so the next submit starts fresh, even when the data is
     * null.
     */
    private void onSubmitResult(final boolean handlerResult, PracticeAssessSubmit data) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(handlerResult ? (byte) 1 : (byte) 0), data}, this, changeQuickRedirect, false, 51455, new Class[]{Boolean.TYPE, PracticeAssessSubmit.class}, Void.TYPE).isSupported) {
            return;
        }

        isLottieFinish = false;
        isSubmitFinish = false;
        if (data == null) {
            return;
        }
        PaperDetailActivityNew activity = mActivityRef.get();
        if (activity == null) {
            return;
        }
        // Submit-only calls end here by closing all papers, whatever the response holds.
        if (!handlerResult) {
            ResultWebFrameLayout.release();
            activity.setResult(Activity.RESULT_OK);
            PapersUtil.closeAllPapers();
            return;
        }
        // A response without a result URL leaves the screen as it is.
        if (!TextUtils.isEmpty(data.resultUrl)) {
            ResultWebFrameLayout.release();
            decode = data.decode;
            mResultUrl = data.resultUrl;
            navigateToResult(activity, false);
        }
    }

    /**
     * 跳转到阅卷页
     */
    private void navigateToResult(Activity activity, boolean isFrom) {
        // Also returns when no result URL is stored, so later code can rely on mResultUrl being
        // non-empty.
        if (PatchProxy.proxy(new Object[]{activity, Byte.valueOf(isFrom ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 51448, new Class[]{Activity.class, Boolean.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(mResultUrl)) {
            return;
        }
        Intent intent;

        // decode 1 or inline markup containing "<html>" opens the web route with decode passed
        // along; e.g. decode 0 with a plain address opens NormalDralaTorActivityNew instead.
        if (decode == 1 || mResultUrl.contains("<html>")) {
            intent = PracticeBaseUtil.jumpToWeb(activity, mResultUrl, decode);
        } else {
            intent = NormalDralaTorActivityNew.createIntent(activity, mResultUrl, isFrom);
        }
        intent.putExtra("INPUT_FROM_PAPER", true);
        // Request code 2 brings the result back to the case 2 branch of onActivityResult.
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Returns true, consuming the back action, when the activity is alive and a result URL exists;
     * the result page is reopened, with isFrom true, only when
     * DralaTorBaseActivityNew.isHasDestroy() reports true.
     */
    public boolean handleLookUpBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51449, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            // A proxied call supplies its own boolean result in place of this body.
            return (Boolean) proxyResult.result;
        }

        PaperDetailActivityNew activity = mActivityRef.get();
        if (activity != null && !TextUtils.isEmpty(mResultUrl)) {
            if (DralaTorBaseActivityNew.isHasDestroy()) {
                navigateToResult(activity, true);
            }
            return true;
        }
        return false;
    }
}
