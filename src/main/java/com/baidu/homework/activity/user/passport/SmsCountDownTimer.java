/*
 * Runs a countdown that forwards each tick and the finish to a listener held through a weak
 * reference, and keeps a running flag for callers to query. startTimer and stopTimer wrap start
 * and cancel so the flag follows the timer, while onTick and onFinish update it from the timer
 * side. setListener needs to be called before the first callback, since both callbacks read
 * callbackRef directly.
 */
package com.baidu.homework.activity.user.passport;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class SmsCountDownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak, so the timer does not keep the listener reachable; once it is collected, callbacks are
     * skipped.
     */
    private WeakReference<CountdownListener> callbackRef;
    private long remainingMillis;
    private boolean running;

    public interface CountdownListener {
        void onFinished();

        void onCountdownTick(long j);
    }

    /**
     * Total time and tick interval in milliseconds go straight to CountDownTimer; (60000, 1000)
     * ticks about once a second for a minute.
     */
    public SmsCountDownTimer(long j, long j2) {
        super(j, j2);
        this.running = false;
    }

    public void setListener(CountdownListener countdownListener) {
        if (PatchProxy.proxy(new Object[]{countdownListener}, this, changeQuickRedirect, false, 10065, new Class[]{CountdownListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callbackRef = new WeakReference<>(countdownListener);
    }

    public boolean isRunning() {
        return this.running;
    }

    public void startTimer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10066, new Class[0], Void.TYPE).isSupported) {
            // Set before start() so isRunning reports true at once, not only after the first tick.
            this.running = true;
            this.remainingMillis = 0;
            start();
        }
    }

    public void stopTimer() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10067, new Class[0], Void.TYPE).isSupported) {
            cancel();
            // cancel suppresses onFinish, so the flag must be cleared here.
            this.running = false;
        }
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10068, new Class[0], Void.TYPE).isSupported) {
            this.running = false;
            if (this.callbackRef.get() != null) {
                this.callbackRef.get().onFinished();
            }
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, changeQuickRedirect, false, 10069, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            this.running = true;
            this.remainingMillis = j;
            if (this.callbackRef.get() != null) {
                this.callbackRef.get().onCountdownTick(j);
            }
        }
    }
}
