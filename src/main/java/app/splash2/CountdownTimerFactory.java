/*
 * Builds CountdownTimer instances for the splash screen from a length in seconds, a per-second
 * callback and a finish callback. Each timer gets a fresh CountdownState shared with the
 * CountdownTickAction created here, which uses it to skip repeated seconds.
 */
package app.splash2;

import com.homework.alrato.util.CountdownTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class CountdownTimerFactory {
    @NotNull
    public static final CountdownTimerFactory instance = new CountdownTimerFactory();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class CountdownState {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long remainingSeconds;
    }

    @NotNull
    public final CountdownTimer createCountdown(long totalSeconds, @NotNull Function1<? super Long, Unit> onTick, @NotNull Function0<Unit> onFinish) {
        Object[] objArr = {Long.valueOf(totalSeconds), onTick, onFinish};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Long.TYPE, Function1.class, Function0.class};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 28784, clsArr, CountdownTimer.class);
        if (proxy.isSupported) {
            return (CountdownTimer) proxy.result;
        }
        // Negative lengths are clamped to 0, so the timer is never given a negative duration.
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        CountdownState countdownState = new CountdownState();
        // Starting at totalSeconds means the first tick of a 5 second timer, at say 4999 ms,
        // computes 5 and is not reported; the first onTick call carries 4.
        countdownState.remainingSeconds = totalSeconds;
        return new CountdownTimer(totalSeconds * 1000, new CountdownTickAction(countdownState, onTick), onFinish);
    }
}
