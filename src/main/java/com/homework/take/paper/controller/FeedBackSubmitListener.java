/*
 * Handles the feedback dialog's submit button. It reads the typed text and joins the labels of the
 * options selected in FeedBackItemAdapter into one comma-separated string. If either is non-empty,
 * it logs them with the dialog's title as pid and closes the dialog. With nothing typed and
 * nothing selected, a tap does nothing and the dialog stays open.
 */
package com.homework.take.paper.controller;

import android.view.View;

import app.paper.ui.PhotoInfoEncoder;
import app.paper.ui.StatisticsHelper;

import com.baidu.homework.common.utils.StringUtils;
import com.homework.take.paper.adapter.FeedBackItemAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.nlog.statistics.Statistics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class FeedBackSubmitListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedBackDialog.Views dialogHolder;
    public final FeedBackItemAdapter itemAdapter;

    public FeedBackSubmitListener(FeedBackDialog.Views dialogHolder,
                                  FeedBackItemAdapter itemAdapter) {
        this.dialogHolder = dialogHolder;
        this.itemAdapter = itemAdapter;
    }

    @Override
    public void onClick(View view) {
        //点击提交按钮
        FeedBackDialog current = dialogHolder.dialog;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31779, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        String text = dialogHolder.inputEdit.getText().toString();

        ArrayList<String> feedbackOptions = dialogHolder.feedbackOptions;
        HashSet<Integer> selectedPositions = itemAdapter.selectedPositions;
        String selectedFeedbackOptions;
        // A patch may supply the joined string instead; otherwise it is built inline below.
        PatchProxyResult joinResult = PatchProxy.proxy(new Object[]{feedbackOptions, selectedPositions}, null,
                PhotoInfoEncoder.changeQuickRedirect, true, 31950, new Class[]{List.class, Set.class}, String.class);
        if (joinResult.isSupported) {
            selectedFeedbackOptions = (String) joinResult.result;
        } else {
            // comma separated labels of the selected options, out of range positions are skipped
            StringBuffer buffer = new StringBuffer();
            // Labels come out in the set's iteration order, not sorted by position. Example:
            // options A, B, C with selected positions 2 and 5 give "C", because 5 is out of range.
            // Selecting nothing gives an empty string.
            for (Integer position : selectedPositions) {
                if (position.intValue() >= 0 && position.intValue() < feedbackOptions.size()) {
                    String option = feedbackOptions.get(position);
                    if (buffer.length() > 0) {
                        buffer.append(",");
                    }
                    buffer.append(option);
                }
            }
            selectedFeedbackOptions = buffer.toString();
        }

        // Either typed text or at least one in-range selected option is enough to submit.
        boolean notEmpty = !StringUtils.isEmpty(text) || !StringUtils.isEmpty(selectedFeedbackOptions);
        if (notEmpty) {
            //统计
            String pid = current.title;
            if (!PatchProxy.proxy(new Object[]{"DJR_012", text, selectedFeedbackOptions, pid}, null,
                    StatisticsHelper.changeQuickRedirect, true, 31989,
                    new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
                // Values are passed as alternating key and value strings; the grade id becomes a
                // string by concatenation with an empty string.
                Statistics.INSTANCE.onNlogStatEvent("DJR_012",
                        new String[]{"gradeId", "" + StatisticsHelper.getGradeId2(), "content", text,
                                "feedbackClassify", selectedFeedbackOptions, "jsq_pid", pid});
            }
            // The dialog is closed even when a patch took over the logging call.
            current.dismiss();
        }
    }

}
