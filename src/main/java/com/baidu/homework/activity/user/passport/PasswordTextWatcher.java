package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the submit button state of ModifyPasswordActivity after every edit; only
 * afterTextChanged does any work.
 */
public final class PasswordTextWatcher implements TextWatcher {
    /**
     * activity
     */
    public final ModifyPasswordActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public PasswordTextWatcher(final ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before,
                              final int count) {

    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // The button follows isInputValid on each edit, so it is disabled again as soon as input
        // becomes invalid.
        if (activity.isInputValid()) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
