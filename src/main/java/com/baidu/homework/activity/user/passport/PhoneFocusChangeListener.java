/*
 * Keeps the clear-phone button of ThirdPartyLoginActivity in step with the focus of the phone
 * input.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;
import android.view.View;

public final class PhoneFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * activity
     */
    public final ThirdPartyLoginActivity activity;

    /**
     * constructor
     *
     * @param activity the activity
     */
    public PhoneFocusChangeListener(
            final ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // The button shows only when the field is focused and non-empty; losing focus hides it
        // even if text remains.
        if (hasFocus && !TextUtils.isEmpty(activity.phoneInput.getText())) {
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
