/*
 * Focus listener for the fragment's phoneInput. Gaining focus logs a stats event on the bind
 * screen. The clear button is shown only while the field is focused and non-empty. Patch checks
 * use the fragment's redirect field, and the method returns early when a patch handles the call.
 */
package com.baidu.homework.activity.user.newpassport;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.PatchProxy;

import stats.StatsReporter;

public final class PhoneFocusChangeListener implements View.OnFocusChangeListener {

    public final PhonePasswordLoginFragment fragment;

    public PhoneFocusChangeListener(PhonePasswordLoginFragment phonePasswordLoginFragment) {
        this.fragment = phonePasswordLoginFragment;
    }

    public final void onFocusChange(View view, boolean z) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this.fragment, PhonePasswordLoginFragment.changeQuickRedirect, false, 11841, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The event fires on every focus gain on the bind screen, whatever the field holds.
        if (z && this.fragment instanceof BindAccountModeFragment) {
            StatsReporter.reportEvent("JVU_014");
        }
        if (z && !TextUtils.isEmpty(this.fragment.phoneInput.getText())) {
            this.fragment.phoneClearButton.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.phoneClearButton.setVisibility(View.GONE);
    }
}
