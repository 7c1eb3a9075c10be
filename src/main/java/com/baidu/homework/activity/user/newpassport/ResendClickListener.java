package com.baidu.homework.activity.user.newpassport;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Resend handler that CodeCountDownTimer.onFinish installs when the countdown ends.
 */
public final class ResendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CodeCountDownTimer codeCountDownTimer;

    public ResendClickListener(CodeCountDownTimer codeCountDownTimer2) {
        this.codeCountDownTimer = codeCountDownTimer2;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11813, new Class[]{View.class}, Void.TYPE).isSupported) {
            UserVerifyCodeNewFragment userVerifyCodeNewFragment = this.codeCountDownTimer.fragment;
            // Clearing the record makes sendVerifyCode skip the resume check and start a full 60 s
            // countdown. The button stays disabled until that countdown finishes.
            userVerifyCodeNewFragment.lastSendRecord = "";
            userVerifyCodeNewFragment.resendButton.setEnabled(false);
            this.codeCountDownTimer.fragment.resendButton.setTextColor(this.codeCountDownTimer.fragment.getResources().getColor(2131099798));
            this.codeCountDownTimer.fragment.sendVerifyCode();
        }
    }
}
