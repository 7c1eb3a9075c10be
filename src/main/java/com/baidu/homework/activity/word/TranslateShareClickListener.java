/*
 * Handles a click on a translation result. It logs a statistics event tagged with the current
 * grade and makes sure the fragment holds a WordSearchTranslateFeedback helper. It then opens a
 * slide-up dialog listing that helper's feedback options. The dialog is built by the fragment's
 * loadingDialog factory, and a chosen option goes to a WordSearchTranslateFeedbackListener
 * carrying the same word.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogFactory;
import app.dialog2.SlideBottomDialogBuilder;
import app.stat2.StatisticsLogger;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TranslateShareClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordSearchTranslateResultFragment resultFragment;
    /**
     * The text that the feedback refers to, fixed when the listener is created.
     */
    public final String word;

    public TranslateShareClickListener(WordSearchTranslateResultFragment fragment, String queryWord) {
        this.resultFragment = fragment;
        this.word = queryWord;
    }

    @Override
    public final void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14838, new Class[]{View.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("PS_N10_1_2", "grade", String.valueOf(GradeHelper.getCurrentGrade()));
            // The helper is created once and kept on the fragment, so later taps reuse it and its
            // feedback options.
            if (this.resultFragment.shareHelper == null) {
                WordSearchTranslateFeedback feedback = new WordSearchTranslateFeedback();
                feedback.feedbackOptions = feedback.new FeedbackOptionList();
                this.resultFragment.shareHelper = feedback;
            }

            WordSearchTranslateFeedback shareHelper = this.resultFragment.shareHelper;
            FragmentActivity activity = this.resultFragment.getActivity();
            DialogFactory loadingDialog = this.resultFragment.loadingDialog;
            // Shows the bottom dialog with the feedback options
            if (!PatchProxy.proxy(new Object[]{activity, loadingDialog, this.word}, shareHelper, WordSearchTranslateFeedback.changeQuickRedirect, false, 14821, new Class[]{Activity.class, DialogFactory.class, String.class}, Void.TYPE).isSupported
                    && activity != null && loadingDialog != null) {
                SlideBottomDialogBuilder builder = loadingDialog.createSlideBottomDialog(activity);
                builder.itemClickListener = new WordSearchTranslateFeedbackListener(shareHelper, this.word, loadingDialog);
                builder.items = shareHelper.feedbackOptions;
                // Label for the dialog's cancel button.
                builder.cancelText = "取消";
                builder.show();
            }
        }
    }
}
