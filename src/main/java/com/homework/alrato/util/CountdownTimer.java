/*
 * A pausable repeating timer driven by message 0 on a CountdownHandler bound to the main looper.
 * start posts the first message at once. pause records up to one second of the delay that was left
 * and removes pending messages. resume posts again after that remainder, and reset stops
 * everything. The running and paused flags guard each transition, so a call that does not fit the
 * current state does nothing.
 */
package com.homework.alrato.util;

import android.os.Looper;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.splash2.CountdownTickAction;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class CountdownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NotNull
    public final CountdownTickAction callback;
    /**
     * Uptime in milliseconds when the pending message is due. pause reads it to work out the time
     * left.
     */
    public long deadline;
    public final long interval;
    @NotNull
    public final CountdownHandler handler;
    @NotNull
    public final Function0<kotlin.Unit> onFinish;
    public boolean paused;
    public long remainingTime;
    public boolean running;
    public long nextDelay;

    public CountdownTimer(long j, @NotNull CountdownTickAction countdownTickAction, @NotNull Function0 function0) {
        this.interval = j;
        this.callback = countdownTickAction;
        this.onFinish = function0;
        // Binding to the main looper means messages are handled on the main thread, whichever
        // thread calls start.
        this.handler = new CountdownHandler(this, Looper.getMainLooper());
        this.nextDelay = j;
    }

    /**
     * A negative delay is clamped to 0. The deadline is recorded before the message is sent, so a
     * pause right after still sees a valid deadline.
     */
    public final void scheduleNext(long j) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(j)}, this, changeQuickRedirect, false, 30360, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            if (j < 0) {
                j = 0;
            }
            this.deadline = SystemClock.uptimeMillis() + j;
            this.handler.sendEmptyMessageDelayed(0, j);
        }
    }

    /**
     * Does nothing unless the timer is running. It clears the remaining time and removes any
     * pending message 0.
     */
    public final void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30362, new Class[0], Void.TYPE).isSupported && this.running) {
            this.running = false;
            this.paused = false;
            this.deadline = 0;
            this.remainingTime = 0;
            this.handler.removeMessages(0);
        }
    }

    /**
     * Ignored while already running. Otherwise it resets nextDelay to the interval and fires the
     * first message with no delay.
     */
    public final void start() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30361, new Class[0], Void.TYPE).isSupported && !this.running) {
            this.running = true;
            this.paused = false;
            this.nextDelay = this.interval;
            this.remainingTime = 0;
            scheduleNext(0);
        }
    }

    public final void pause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30363, new Class[0], Void.TYPE).isSupported && this.running && !this.paused) {
            this.paused = true;
            // The remaining time is clamped to 0 to 1000 ms. A deadline 1400 ms away stores 1000,
            // and one already 50 ms past stores 0, so resume then fires at once.
            this.remainingTime = kotlin.ranges.RangesKt.coerceIn(this.deadline - SystemClock.uptimeMillis(), 0L, 1000L);
            this.handler.removeMessages(0);
        }
    }

    /**
     * Needs both running and paused, so after reset it does nothing until start is called again.
     */
    public final void resume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30364, new Class[0], Void.TYPE).isSupported && this.running && this.paused) {
            this.paused = false;
            scheduleNext(this.remainingTime);
        }
    }
}
