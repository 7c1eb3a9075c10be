/*
 * Watches FeedbackDialog's input and, after each edit, shows a character counter capped at 150 in
 * the form "n/150", and sets both the counter label and the input field to the selected state once
 * the text reaches 150 characters.
 */
package com.baidu.homework.activity.feedback;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

/**
 * 反馈文本框监听
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedbackDialog dialog;
    public FeedbackTextWatcher(FeedbackDialog feedbackDialog) {
        dialog = feedbackDialog;
    }
    /**
     * Only afterTextChanged reacts; the two callbacks before it are left empty.
     */
    @Override
    public final void onTextChanged(@Nullable CharSequence charSequence, int start, int before, int count) {
    }
    @Override
    public final void beforeTextChanged(@Nullable CharSequence charSequence, int start, int count, int after) {
    }
    @Override
    public final void afterTextChanged(@Nullable Editable editable) {
        // A null Editable is ignored, and patch slot 3012 can take over the whole update.
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 3012, new Class[]{Editable.class}, Void.TYPE).isSupported || editable == null) {
            return;
        }
        // The counter never goes past 150: 90 characters show 90/150, and 170 show 150/150.
        int i = editable.length() < 150 ? editable.length() : 150;
        dialog.getTextLimitTV().setText(i + "/150");
        // Selected turns on at exactly 150 characters, the same point at which the counter stops
        // rising.
        dialog.getTextLimitTV().setSelected(editable.length() >= 150);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, null, FeedbackDialog.changeQuickRedirect, true,
                3010, new Class[]{FeedbackDialog.class}, EditText.class);
        (result.isSupported ? (EditText) result.result : dialog.getContentET()).setSelected(editable.length() >= 150);
    }
}
