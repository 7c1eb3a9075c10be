/*
 * Drives the send-code button's countdown, ticking every 1000 ms. Each tick shows the whole
 * seconds left and keeps the button grey and disabled. On finish the button is re-enabled, given
 * resend text and an orange colour, and handed a ResendClickListener, because checkCountDown
 * removed its listener when the countdown began.
 */
package com.baidu.homework.activity.user.login;

import android.os.CountDownTimer;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VerifyCodeCountDownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so that ResendClickListener can reach the view through this timer.
     */
    public final LoginDialogVerifyCodeView outer;

    public VerifyCodeCountDownTimer(LoginDialogVerifyCodeView loginDialogCompatView, long millisInFuture) {
        super(millisInFuture, 1000L);
        outer = loginDialogCompatView;
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11736, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.outer.userVerifyCodeBtn.setEnabled(true);
        this.outer.userVerifyCodeBtn.setText("重新获取");
        this.outer.userVerifyCodeBtn.setTextColor(this.outer.getResources().getColor(R.color.orange_6));
        this.outer.userVerifyCodeBtn.setOnClickListener(new ResendClickListener(this));
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 11735, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
    	// Rounded down: 44990 ms left shows 44.
    	long second = millisUntilFinished / 1000L;
        this.outer.userVerifyCodeBtn.setText(String.format("%ds后重试", second));
        this.outer.userVerifyCodeBtn.setEnabled(false);
        this.outer.userVerifyCodeBtn.setTextColor(this.outer.getResources().getColor(R.color.gray_9));
    }
}
