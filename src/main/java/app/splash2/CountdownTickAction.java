/*
 * Tick callback for the splash countdown: it turns the milliseconds left into a whole-second count
 * and calls onTick only when that count differs from the one kept in the shared CountdownState, so
 * the listener hears each second once.
 */
package app.splash2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class CountdownTickAction implements Function1 {
    public final CountdownTimerFactory.CountdownState countdownState;
    public final Function1 onTick;

    public CountdownTickAction(CountdownTimerFactory.CountdownState countdownState, Function1 onTick) {
        this.countdownState = countdownState;
        this.onTick = onTick;
    }

    @Override
    public final Object invoke(Object it) {
        long millisUntilFinished = ((Long) it).longValue();
        Object[] objArr = {this.countdownState, this.onTick, Long.valueOf(millisUntilFinished)};
        ChangeQuickRedirect changeQuickRedirect = CountdownTimerFactory.changeQuickRedirect;
        Class[] clsArr = {CountdownTimerFactory.CountdownState.class, Function1.class, Long.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28785, clsArr, Unit.class);
        if (proxy.isSupported) {
            return (Unit) proxy.result;
        }
        // Integer division plus one: 4999 ms gives 4 + 1 = 5, 3999 ms gives 4, and exactly 4000 ms
        // also gives 5.
        long j = (millisUntilFinished / ((long) 1000)) + 1;
        if (j == 0) {
            this.countdownState.getClass();
        } else if (j != this.countdownState.remainingSeconds) {
            this.countdownState.remainingSeconds = j;
            this.onTick.invoke(Long.valueOf(j));
        }
        return Unit.INSTANCE;
    }
}
