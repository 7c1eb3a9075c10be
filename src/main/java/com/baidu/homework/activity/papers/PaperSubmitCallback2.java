/*
 * Handles the reply to the submit request started by PaperExitController.submitPaper: it always
 * closes the waiting dialog, and for a non-null reply it either opens the result page or finishes
 * the activity.
 */
package com.baidu.homework.activity.papers;

import android.text.TextUtils;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.EvaluationSubmit;

/**
 * 提交同步练习答案回调
 */
public final class PaperSubmitCallback2 extends NetRequest.ResponseListener<EvaluationSubmit> {

    public final PaperExitController exitController;

    public final PaperDetailActivity activity;

    public final boolean showResult;

    public PaperSubmitCallback2(final PaperExitController exitController,
                               final PaperDetailActivity activity,
                               final boolean showResult) {
        this.exitController = exitController;
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public void onResponse(EvaluationSubmit submit) {
        // The waiting dialog is dismissed before the null check, so a null reply does not leave it
        // showing; the page then stays open.
        activity.getDialogUtil().dismissWaitingDialog();
        if (submit != null) {
            // The activity is read again through the controller's weak reference rather than from
            // this callback's own field.
            PaperDetailActivity paperActivity = exitController.activityRef.get();
            // 需要展示结果页且有结果地址时跳转结果页，否则直接关闭
            if (showResult && !TextUtils.isEmpty(submit.resultUrl)) {
                // Stored before the launch because startDralaTor reads the URL from the
                // controller.
                exitController.resultUrl = submit.resultUrl;
                exitController.launchDralaTor(paperActivity);
                return;
            }
            // This runs when showResult is false or the URL is empty, for example after saving
            // from the save-progress dialog.
            paperActivity.finish();
        }
    }

}
