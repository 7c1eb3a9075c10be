/*
 * Counts down the resend wait for the verification-code fragment, writing the remaining seconds
 * onto the fragment's resend button once per second. When the countdown ends, it re-enables that
 * button and gives it a click listener, so a resend is possible only after the wait is over.
 */
package com.baidu.homework.activity.user.newpassport;

import android.os.CountDownTimer;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.StatsReporter;

public final class ResendCountDownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UserVerifyCodeNewFragment fragment;

    public ResendCountDownTimer(final UserVerifyCodeNewFragment fragment, final long millisecondsToLive) {
        // The tick interval is fixed at one second, and millisecondsToLive may be a partial
        // remainder such as 40000 when a countdown is resumed.
        super(millisecondsToLive, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // When PatchProxy reports the call as supported, the body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, ResendCountDownTimer.changeQuickRedirect, false, 12045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fragment.resendButton.setEnabled(true);
        fragment.resendButton.setText("重新获取");
        fragment.resendButton.setTextColor(fragment.getResources().getColor(R.color.font_b_3));
        fragment.resendButton.setOnClickListener(new ResendClickListener(this));
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, ResendCountDownTimer.changeQuickRedirect, false, 12044, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Integer division floors, so 29999 ms shows as 29.
        long secondsLeft = millisUntilFinished / 1000L;
        fragment.resendButton.setText(fragment.getString(R.string.user_verify_code_resend, secondsLeft));
        // The no-receive event fires only on a tick whose floored value is exactly 30, and only
        // while the fragment flag is set.
        if (fragment.showNoReceiveTip && secondsLeft == 30L) {
            if (!PatchProxy.proxy(new Object[0], fragment, UserVerifyCodeNewFragment.changeQuickRedirect, false, 12026, new Class[0], Void.TYPE).isSupported) {
                StatsReporter.reportEvent("USER_PASSPORT_NO_RECEIVE_SHOW");
            }
        }
    }
}
