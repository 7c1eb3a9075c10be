/*
 * Watches a text field of ThirdPartyLoginActivity. After each edit it re-checks the submit button
 * through isInputValid and toggles the code hint and the clear-code button according to whether
 * the field holds text.
 */
package com.baidu.homework.activity.user.passport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class ClearButtonTextWatcher implements TextWatcher {
    /**
     * activity
     */
    public final ThirdPartyLoginActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public ClearButtonTextWatcher(final ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the final text matters, so the before and during hooks are left empty.
     */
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
        activity.submitButton.setEnabled(activity.isInputValid());
        // An empty field shows the hint and hides the clear button; any text does the reverse, so
        // the two are never visible together.
        if (editable.length() > 0) {
            activity.codeHintView.setVisibility(View.GONE);
            activity.clearCodeButton.setVisibility(View.VISIBLE);
        } else {
            activity.codeHintView.setVisibility(View.VISIBLE);
            activity.clearCodeButton.setVisibility(View.GONE);
        }
    }
}
