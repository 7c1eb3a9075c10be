/*
 * Focus listener that keeps the fragment's checkIcon in step with the focus and content of its
 * passwordInput. Unlike most classes here, it checks for a patch against the fragment's own
 * redirect field and method id. It returns early when a patch handles the call.
 */
package com.baidu.homework.activity.user.newpassport;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.PatchProxy;

public final class PasswordFocusChangeListener implements View.OnFocusChangeListener {

    public final PhonePasswordLoginFragment fragment;

    public PasswordFocusChangeListener(PhonePasswordLoginFragment phonePasswordLoginFragment) {
        this.fragment = phonePasswordLoginFragment;
    }

    public final void onFocusChange(View view, boolean z) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(z ? (byte) 1 : (byte) 0)}, this.fragment, PhonePasswordLoginFragment.changeQuickRedirect, false, 11840, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Losing focus or an empty field hides the button.
        if (z && !TextUtils.isEmpty(this.fragment.passwordInput.getText())) {
            this.fragment.checkIcon.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.checkIcon.setVisibility(View.GONE);
    }
}
