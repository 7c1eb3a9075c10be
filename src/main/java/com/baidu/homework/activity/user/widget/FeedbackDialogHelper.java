package com.baidu.homework.activity.user.widget;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity.FeedbackListener;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedbackDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final FeedbackDialogHelper INSTANCE = new FeedbackDialogHelper();

    public interface FeedbackCallback {
    }

    /**
     * Inflates the feedback dialog and binds its input, counter and submit views. Input text
     * passes through LengthLimitInputFilter, and submit clicks go to ClickDispatchListener (kind 0).
     */
    public static final class FeedbackViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final TextView countText;
        public final EditText inputEdit;
        @Nullable
        public FeedbackListener listener;
        public final View rootView;
        public final TextView submitButton;

        public FeedbackViewHolder(@NotNull PictureSearchResultFeedbackActivity activity) {
            // The layout is inflated with a null root, so the root element's layout params are not
            // applied until the view is added to a parent.
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_feedback, null);
            this.rootView = inflate;
            this.inputEdit = (EditText) inflate.findViewById(R.id.search_feedback_edit);
            this.countText = (TextView) this.rootView.findViewById(R.id.search_feedback_count);
            this.submitButton = (TextView) this.rootView.findViewById(R.id.search_feedback_submit_btn);
            TextView textView = this.submitButton;
            // The submit button starts disabled.
            textView.setEnabled(false);
            this.inputEdit.setFilters(new InputFilter[]{new LengthLimitInputFilter(this, activity)});
            this.submitButton.setOnClickListener(new ClickDispatchListener(this, 0));
        }
    }
}
