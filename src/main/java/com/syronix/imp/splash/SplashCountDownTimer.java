/*
 * Countdown for SplashVideoAd that rewrites its countdown label about once a second with the skip
 * text followed by the remaining seconds. onFinish is empty.
 */
package com.syronix.imp.splash;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SplashCountDownTimer extends CountDownTimer {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final SplashVideoAd splashScreen;

    public SplashCountDownTimer(SplashVideoAd splashScreen, long durationInMillis) {
        // The second argument sets the tick interval to 1000 ms.
        super(durationInMillis, 1000);
        this.splashScreen = splashScreen;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 39038, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Rounds rather than truncates: 2600 ms left shows "3s" and 2400 ms shows "2s".
        splashScreen.countdownView.setText(splashScreen.skipText +" " + Math.round(millisUntilFinished / 1000.0) + "s");
    }

    @Override
    public final void onFinish() {
    }
}
