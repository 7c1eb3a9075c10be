package com.baidu.homework.activity.user.newpassport;

import android.view.View;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import stats.StatsReporter;

public final class ResendClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResendCountDownTimer timer;

    public ResendClickListener(final ResendCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void onClick(final View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, ResendClickListener.changeQuickRedirect, false, 12046, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing the record stops sendVerifyCode from resuming the old countdown, so a new SMS
        // is requested. The button stays disabled until the next onFinish.
        timer.fragment.lastSendRecord = "";
        timer.fragment.resendButton.setEnabled(false);
        timer.fragment.resendButton.setTextColor(timer.fragment.getResources().getColor(R.color.font_b_6));
        timer.fragment.sendVerifyCode();
        StatsReporter.reportRegister("NB_N76_1_2");
    }
}
