/*
 * Keeps the clear-code button of ThirdPartyLoginActivity in step with the focus of the code input.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;
import android.view.View;

public final class PasswordFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * activity
     */
    public final ThirdPartyLoginActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public PasswordFocusChangeListener(
            final ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // The button shows only when the field is focused and non-empty; losing focus hides it
        // even if text remains.
        if (hasFocus && !TextUtils.isEmpty(activity.codeInput.getText())) {
            activity.clearCodeButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearCodeButton.setVisibility(View.GONE);
        }
    }
}
