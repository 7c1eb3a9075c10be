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
        // The button follows the phone, code and password checks on each edit (as the base
        // activity's watchers do), so it is disabled again as soon as input becomes invalid.
        if (activity.isPhoneInputValid() && activity.isCodeInputValid() && activity.isPasswordInputValid()) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }
}
