/*
 * Drives the resend button of a BindAccountVerifyCodeFragment: each one-second tick shows the
 * remaining whole seconds, and at the end the button is re-enabled and given a
 * ResendClickListener.
 */
package com.baidu.homework.activity.user.newpassport;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeCountDownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BindAccountVerifyCodeFragment fragment;

    public CodeCountDownTimer(BindAccountVerifyCodeFragment bindAccountVerifyCodeFragment, long j) {
        // The timer ticks every 1000 ms until the given total runs out.
        super(j, 1000);
        this.fragment = bindAccountVerifyCodeFragment;
    }

    @Override
    public final void onTick(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 11811, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            // Integer division rounds down, so 59500 ms left shows 59.
            long j2 = j / 1000L;
            if (this.fragment.resendButton != null) {
                this.fragment.resendButton.setText(this.fragment.getString(2131822387, new Object[]{Long.valueOf(j2)}));
            }
        }
    }

    @Override
    public final void onFinish() {
        // With no resend button, nothing is restored, so no new click listener is installed
        // either.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11812, new Class[0], Void.TYPE).isSupported && this.fragment.resendButton != null) {
            this.fragment.resendButton.setEnabled(true);
            this.fragment.resendButton.setText("重新获取");
            this.fragment.resendButton.setTextColor(this.fragment.getResources().getColor(2131100061));
            this.fragment.resendButton.setOnClickListener(new ResendClickListener(this));
        }
    }
}
