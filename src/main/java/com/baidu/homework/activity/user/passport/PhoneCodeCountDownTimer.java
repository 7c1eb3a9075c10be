/*
 * Counts down 60 seconds in one-second steps and forwards each tick and the finish to a listener.
 * The listener is held weakly, so the timer does not keep it alive. running is true on start and
 * on each tick, and false after stop or finish. setListener must be called before the timer
 * starts, because onTick and onFinish dereference the reference field without checking it.
 */
package com.baidu.homework.activity.user.passport;

import android.os.CountDownTimer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class PhoneCodeCountDownTimer extends CountDownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Once the listener has been garbage-collected, ticks and the finish call are no longer
     * delivered.
     */
    public WeakReference<CountDownListener> listener;
    public boolean running;

    public PhoneCodeCountDownTimer() {
        // A 60 000 ms total with a 1 000 ms interval means roughly sixty ticks reach the listener,
        // each carrying the milliseconds left.
        super(60000L, 1000L);
        running = false;
    }

    /**
     * Starts the countdown timer.
     */
    public void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12189,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        running = true;
        start();
    }

    /**
     * Stops the countdown timer.
     */
    public void stopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12190,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // CountDownTimer.cancel does not call onFinish, so a stopped timer never reports finishing
        // to the listener.
        cancel();
        running = false;
    }

    /**
     * Sets the listener, held by a weak reference.
     */
    public void setListener(CountDownListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 12188,
                new Class[]{CountDownListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12191,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        running = false;
        if (listener.get() != null) {
            listener.get().onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (PatchProxy.proxy(new Object[]{millisUntilFinished}, this, changeQuickRedirect, false, 12192,
                new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Setting running on every tick keeps it true even when the countdown was started with
        // start() rather than startTimer().
        running = true;
        if (listener.get() != null) {
            listener.get().onTick2(millisUntilFinished);
        }
    }

    public interface CountDownListener {
        /**
         * Called on each timer tick with remaining milliseconds.
         *
         * @param millisLeft remaining time in milliseconds
         */
        void onTick2(long millisLeft);

        /**
         * Called when the countdown finishes.
         */
        void onFinish();
    }
}
