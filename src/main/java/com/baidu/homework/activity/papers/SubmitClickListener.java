/*
 * Handles the submit button on a paper. It closes the given dialog, logs the submit click and then
 * scans the answer list. If any answer has no choice, it shows a confirm dialog; otherwise it goes
 * straight to the helper's countExerciseEntry. On the confirmation path, the helper, fromType and
 * activity are handed to CoverEditLauncher, which handles continuing after the warning.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.common.net.model.v1.PaperFormat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import ui.ConfirmDialogBuilder;
import ui.MessageDialogBuilder;

public final class SubmitClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperDetailHelper helper;
    public final DialogFactory loadingDialog;
    public final PaperDetailActivity activity;
    public final int fromType;
    public final boolean pageTypeFlag;
    /**
     * A raw list whose elements are read as PaperFormat.UserAnswerListItem; an element of any
     * other type fails with a ClassCastException during the scan.
     */
    public final List answers;

    public SubmitClickListener(PaperDetailHelper helper, DialogFactory loadingDialog, PaperDetailActivity activity, int fromType, boolean pageTypeFlag, List answers) {
        this.helper = helper;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.fromType = fromType;
        this.pageTypeFlag = pageTypeFlag;
        this.answers = answers;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5482, new Class[]{View.class}, Void.TYPE).isSupported) return;

        DialogFactory dlg = this.loadingDialog;
        // The dialog may be null, and it is closed before any logging or answer check.
        if(dlg != null)dlg.dismissDialog();
        String fromTypeName = PaperDetailActivity.getFromTypeName(this.fromType);
        PaperDetailActivity act = this.activity;
        StatisticsLogger.logEvent("TEST_PAPER_SUBMIT_CLICK", "fromType", fromTypeName, "pageType", this.pageTypeFlag ? "1" : "0", "comeFrom", PaperDetailActivity.getComeFrom(), "tid", act.currentTid);

        PaperDetailHelper helper = this.helper;
        Integer param = new Integer(this.fromType);
        // This second redirect targets the helper's submit check. If it reports isSupported, the
        // click is still logged, but no answer check or entry count runs.
        if (PatchProxy.proxy(new Object[]{act, answers, param}, helper, PaperDetailHelper.changeQuickRedirect, false, 5475, new Class[]{Activity.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The first item with an empty or null myChoice shows the warning and returns, so later
        // items are not checked and countExerciseEntry is not called. A null list counts as
        // complete.
        if (answers != null) {
            for (PaperFormat.UserAnswerListItem item : (List<PaperFormat.UserAnswerListItem>) answers) {
                if (TextUtils.isEmpty(item.myChoice)) {
                    helper.tipText = act.currentTid;
                    StatisticsLogger.logEvent("TEST_PAPER_UNFINISH_ALERT_SHOW", "fromType",
                            PaperDetailActivity.getFromTypeName(param),
                            "comeFrom", PaperDetailActivity.getComeFrom(),
                            "tid", helper.tipText);
                    MessageDialogBuilder builder = new DialogFactory().messageDialog(act);
                    ((ConfirmDialogBuilder) builder).message2 = "你还有题目未作答，确认提交？";
                    // On this builder, message holds the cancel label and footer holds the confirm
                    // label, while message2 carries the prompt text.
                    builder.message = "取消";
                    builder.footer = "确定";
                    ConfirmDialogBuilder confirmBuilder = (ConfirmDialogBuilder) builder.setListener(new CoverEditLauncher(helper, this.fromType, act));
                    confirmBuilder.dismissListener = new UnfinishAlertDismissListener();
                    confirmBuilder.show();

                    return;
                }
            }
        }

        helper.countExerciseEntry(act);
    }
}
