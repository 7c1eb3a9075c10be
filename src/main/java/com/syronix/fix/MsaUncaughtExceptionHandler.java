/*
 * Handles uncaught exceptions on the threads it is installed for by printing their stack traces to
 * standard error, unless a patch claims the call; it neither rethrows nor ends the thread or
 * process itself.
 */
package com.syronix.fix;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * msa模块全局捕获类
 **/
@Keep
public class MsaUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MsaUncaughtExceptionHandler() {
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        if (!PatchProxy.proxy(new Object[]{t, e}, this, changeQuickRedirect, false, 36091, new Class[]{Thread.class, Throwable.class}, Void.TYPE).isSupported) {
            e.printStackTrace();
        }
    }
}
