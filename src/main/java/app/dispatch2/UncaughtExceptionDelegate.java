/*
 * Coroutine exception hook that, only on Android API 26 and 27, passes an exception to the
 * thread's uncaught-exception pre-handler. The pre-handler getter is found by reflection once,
 * cached in a volatile field and invoked on each call; other API levels do nothing.
 */
package app.dispatch2;

import android.os.Build;

import b00.f0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UncaughtExceptionDelegate extends iz.a_2 implements f0_2 {
    // Holds "this" until the pre-handler lookup has run, then the cached Method (or null)
    @Nullable
    private volatile Object _preHandler = this;

    public UncaughtExceptionDelegate() {
        super(f0_2.a_2.b0);
    }

    @Override
    public final void e(@NotNull Throwable e) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        // The bounds admit exactly 26 and 27; any other SDK level skips the whole forwarding step.
        if (26 <= sdkInt && sdkInt < 28) {
            Object cached = _preHandler;
            Thread.UncaughtExceptionHandler handler = null;
            Method method;
            // this serves as the not-yet-looked-up marker, so a cached null means the lookup
            // already failed and is not retried.
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // A non-public or instance method is rejected because it is invoked below with
                    // a null receiver.
                    if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                        method = null;
                    }
                } catch (Throwable lookupError) {
                    method = null;
                }
                _preHandler = method;
            }
            Object preHandler;
            if (method != null) {
                preHandler = method.invoke(null, null);
            } else {
                preHandler = null;
            }
            // instanceof also filters out a null or unexpected return, leaving handler null so
            // nothing is called.
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                handler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e);
            }
        }
    }
}
