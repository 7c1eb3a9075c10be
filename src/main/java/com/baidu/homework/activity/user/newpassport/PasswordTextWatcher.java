/*
 * Runs after each edit of the password text and updates the fragment's next button and password
 * styling. The button is enabled only when the password has at least 6 characters and the phone
 * field at least 13. Thirteen is the formatted length of 11 digits plus the two spaces that
 * PhoneTextWatcher inserts. A non-empty password turns bold, shows checkIcon and hides the hint.
 */
package com.baidu.homework.activity.user.newpassport;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordTextWatcher implements TextWatcher {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhonePasswordLoginFragment fragment;

    public PasswordTextWatcher(PhonePasswordLoginFragment phonePasswordLoginFragment) {
        this.fragment = phonePasswordLoginFragment;
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void afterTextChanged(Editable editable) {
        if (!PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 11854, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            String obj = editable == null ? null : editable.toString();
            // A null Editable counts as empty, so it disables the button and also takes the empty
            // branch below.
            if (obj == null || obj.length() < 6 || this.fragment.phoneInput.getText().length() < 13) {
                this.fragment.nextButton.setEnabled(false);
            } else {
                this.fragment.nextButton.setEnabled(true);
            }
            if (obj == null || obj.length() <= 0) {
                this.fragment.checkIcon.setVisibility(View.GONE);
                this.fragment.passwordInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                if (this.fragment.passwordHintText != null) {
                    this.fragment.passwordHintText.setVisibility(View.VISIBLE);
                }
            } else {
                this.fragment.checkIcon.setVisibility(View.VISIBLE);
                // Style 1 is Typeface.BOLD.
                this.fragment.passwordInput.setTypeface(Typeface.defaultFromStyle(1));
                if (this.fragment.passwordHintText != null) {
                    this.fragment.passwordHintText.setVisibility(View.GONE);
                }
            }
        }
    }
}
