package com.baidu.homework.activity.papers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Shows how many characters the question feedback holds, out of 100, as the notebook's feedback
 * sheet does. It only displays the count and does not cap input.
 */
public final class FeedbackTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView countView;

    public FeedbackTextWatcher(TextView countView) {
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (countView != null) {
            countView.setText(s.length() + "/100");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
