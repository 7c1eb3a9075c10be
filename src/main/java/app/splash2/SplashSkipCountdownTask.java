/*
 * Frame loop that drives the circular skip countdown on the splash screen. Each run measures time
 * since startTime, pushes the remaining milliseconds into the skip view through SplashSkipLayout,
 * and reposts itself on the handler about every 16 ms until time runs out, when it marks itself
 * finished and calls onFinish.
 */
package app.splash2;

import android.os.Handler;
import android.os.SystemClock;

import com.homework.alrato.common.template.SplashCircleSkipView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SplashSkipCountdownTask implements Runnable {
    public final Function0<Unit> onFinish;
    public final Function0<Boolean> pauseCheck;
    public final long durationMs;
    public final SplashCircleSkipView skipView;
    public final Handler handler;
    public final Function0<Boolean> skipCheck;
    public final long startTime;
    public boolean finished;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SplashSkipCountdownTask(Function0<Boolean> skipCheck, Function0<Boolean> pauseCheck, long startTime, long durationMs, SplashCircleSkipView skipView, Handler handler, Function0<Unit> onFinish) {
        this.skipCheck = skipCheck;
        this.pauseCheck = pauseCheck;
        this.startTime = startTime;
        this.durationMs = durationMs;
        this.skipView = skipView;
        this.handler = handler;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        // A run does nothing, and does not repost, when a patch handles it, skipCheck or
        // pauseCheck returns true, or the task already finished; after a pause it must be posted
        // again to continue, and finished keeps onFinish from firing twice.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28904, new Class[0], Void.TYPE).isSupported && !this.skipCheck.invoke().booleanValue() && !this.pauseCheck.invoke().booleanValue() && !this.finished) {
            // startTime must be on the SystemClock.uptimeMillis clock; with duration 5000, start
            // 1000 and now 3500, elapsed is 2500 and remaining is 2500.
            long elapsed = SystemClock.uptimeMillis() - this.startTime;
            long remaining = this.durationMs - elapsed;
            if (remaining < 0) {
                remaining = 0;
            }
            SplashSkipLayout layout = SplashSkipLayout.INSTANCE;
            Object[] updateArgs = {layout, this.skipView, Long.valueOf(remaining), Long.valueOf(this.durationMs)};
            Class[] updateTypes = {SplashSkipLayout.class, SplashCircleSkipView.class, Long.TYPE, Long.TYPE};
            if (!PatchProxy.proxy(updateArgs, null, SplashSkipLayout.changeQuickRedirect, true, 28903, updateTypes, Void.TYPE).isSupported) {
                layout.updateCountdown(this.skipView, remaining, this.durationMs);
            }
            if (remaining > 0) {
                this.handler.postDelayed(this, 16);
                return;
            }
            this.finished = true;
            this.onFinish.invoke();
        }
    }
}
