package com.baidu.homework.activity.user.widget;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity;
import com.baidu.homework.activity.search.feedback.PictureSearchResultFeedbackActivity.FeedbackListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;

public final class FeedbackDialogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public static final FeedbackDialogHelper INSTANCE = new FeedbackDialogHelper();

    public interface FeedbackCallback {
    }

    /**
     * Opens the bottom sheet where the user describes the problem, starting from text (or the
     * hint when there is none). A submit hands the typed text to listener and closes the sheet;
     * dismissListener hears every close. The holder's input filter caps the text at maxLength (75).
     */
    public static BottomSheetDialog showDescriptionBottomSheetDialog(@NotNull PictureSearchResultFeedbackActivity activity,
            @NotNull DialogFactory dialogFactory, String title, String text, String hint, int maxLength, int inputType,
            @Nullable FeedbackListener listener, @Nullable DialogInterface.OnDismissListener dismissListener) {
        FeedbackViewHolder holder = new FeedbackViewHolder(activity);
        // dialog_feedback also holds FeedbackDialog's views: the sheet shows its own and hides those.
        holder.rootView.findViewById(R.id.feedback_scroll_view).setVisibility(View.GONE);
        holder.inputEdit.setVisibility(View.VISIBLE);
        holder.countText.setVisibility(View.VISIBLE);
        holder.submitButton.setVisibility(View.VISIBLE);
        holder.listener = submitted -> {
            if (listener != null) {
                listener.onSubmit(submitted);
            }
            dialogFactory.dismissDialog();
        };
        if (inputType != 0) {
            holder.inputEdit.setInputType(inputType);
        }
        holder.inputEdit.setHint(hint);
        holder.inputEdit.setText(text);
        holder.inputEdit.setSelection(holder.inputEdit.getText().length());
        BottomSheetBuilder builder = dialogFactory.createBottomSheet(activity);
        builder.setMargins(0, 0, 0);
        builder.title = title;
        builder.contentView = holder.rootView;
        builder.showClose = true;
        builder.callback = dialogFactory::dismissDialog;
        BottomSheetDialog dialog = builder.build();
        dialog.setOnDismissListener(dismissListener);
        return dialog;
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
            this.inputEdit = inflate.findViewById(R.id.search_feedback_edit);
            this.countText = this.rootView.findViewById(R.id.search_feedback_count);
            this.submitButton = this.rootView.findViewById(R.id.search_feedback_submit_btn);
            TextView textView = this.submitButton;
            // The submit button starts disabled.
            textView.setEnabled(false);
            this.inputEdit.setFilters(new InputFilter[]{new LengthLimitInputFilter(this, activity)});
            this.submitButton.setOnClickListener(new ClickDispatchListener(this, 0));
        }
    }
}
