/*
 * Handles a click on the resend button after a countdown ends. It clears the fragment's last-send
 * record, greys out and disables the button, and asks the fragment to send a new code.
 */
package com.baidu.homework.activity.user.newpassport;

import android.view.View;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.StatsReporter;

/**
 * Resend handler that CodeCountDownTimer.onFinish or ResendCountDownTimer.onFinish installs when
 * the countdown ends; exactly one of the two timers is set.
 */
public final class ResendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CodeCountDownTimer codeCountDownTimer;
    public final ResendCountDownTimer timer;

    public ResendClickListener(CodeCountDownTimer codeCountDownTimer2) {
        this.codeCountDownTimer = codeCountDownTimer2;
        this.timer = null;
    }

    public ResendClickListener(final ResendCountDownTimer timer) {
        this.codeCountDownTimer = null;
        this.timer = timer;
    }

    @Override
    public final void onClick(View view) {
        // The ResendCountDownTimer branch also reports a stats event and uses its own colour
        // resource. It returns, so the other branch never runs.
        if (this.timer != null) {
            if (PatchProxy.proxy(new Object[]{view}, this, ResendClickListener.changeQuickRedirect, false, 12046, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            timer.fragment.lastSendRecord = "";
            timer.fragment.resendButton.setEnabled(false);
            timer.fragment.resendButton.setTextColor(timer.fragment.getResources().getColor(R.color.font_b_6));
            timer.fragment.sendVerifyCode();
            StatsReporter.reportRegister("NB_N76_1_2");
            return;
        }
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11813, new Class[]{View.class}, Void.TYPE).isSupported) {
            UserVerifyCodeNewFragment userVerifyCodeNewFragment = this.codeCountDownTimer.fragment;
            // An empty record makes BindAccountVerifyCodeFragment.sendVerifyCode skip the resume
            // check, so it sends a new code and restarts the full 60-second countdown.
            userVerifyCodeNewFragment.lastSendRecord = "";
            userVerifyCodeNewFragment.resendButton.setEnabled(false);
            this.codeCountDownTimer.fragment.resendButton.setTextColor(this.codeCountDownTimer.fragment.getResources().getColor(2131099798));
            // This dispatches to the fragment's override, whose startCountDown2 also removes this
            // listener until the next onFinish.
            this.codeCountDownTimer.fragment.sendVerifyCode();
        }
    }
}
