/*
 * Adapts the engine's show call to showDialog, which implementations provide; show wraps each
 * listener's onClick as a DialogCallback and passes it through with the button texts.
 */
package com.syronix.bridano.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syronix.bridano.core.action.DialogAction.DialogNegativeListener;
import com.syronix.bridano.core.action.DialogAction.DialogPositiveListener;

import hive.action.ShowDialogAction;

/**
 * Shows a template's dialog: the right button is the positive one, the left the negative one.
 */
public interface Dialog2 extends ShowDialogAction {
    /**
     * Ignores every request, so no dialog appears and neither callback runs.
     */
    Dialog2 DEFAULT = (context, title, content, rightButtonText, leftButtonText, rightCallback, leftCallback) -> {
    };

    void showDialog(@NonNull Context context, @Nullable String title, @Nullable String content,
                    @Nullable String rightButtonText, @Nullable String leftButtonText,
                    @Nullable DialogCallback rightCallback, @Nullable DialogCallback leftCallback);

    @Override
    default void show(@NonNull Context context, @Nullable String title, @Nullable String content,
                      @Nullable String posBtnText, @Nullable String negBtnText,
                      @Nullable DialogPositiveListener posListener, @Nullable DialogNegativeListener negListener) {
        // A null listener gives a null callback rather than an empty one, so an implementation
        // checks each callback before calling it.
        showDialog(context, title, content, posBtnText, negBtnText,
                posListener == null ? null : posListener::onClick,
                negListener == null ? null : negListener::onClick);
    }

    interface DialogCallback {
        /**
         * Called when the matching button is clicked.
         */
        void onClick();
    }
}
