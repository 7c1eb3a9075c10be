/*
 * Turns a Throwable into a crash on the UI thread: crash posts processThrowable there, and it
 * wraps the throwable in a RuntimeException and throws it. crash only does this when
 * AppContext.isDebug() is true.
 */
package com.dradenor.oaid.impl;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.tp.ThreadUtils;

public class CrashUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void processThrowable(final Throwable th) {
        throwForProcessing(th);
    }

    public static void crash(final Throwable th) {
        // The patch check comes before the debug check, and a non-debug app returns here.
        if (PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 46860, new Class[]{Throwable.class}, Void.TYPE).isSupported || !AppContext.isDebug()) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> processThrowable(th));
    }

    private static void throwForProcessing(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 46861, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // The original throwable becomes the cause, so its stack trace appears in the crash.
        throw new RuntimeException("Throwable to Process!!!", th);
    }
}
