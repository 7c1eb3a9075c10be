/*
 * Wraps a Throwable in a new one whose message is the current time in milliseconds, a colon and
 * the CameraStatistics dump, keeps the original as its cause, and sends it to ExceptionReporter.
 */
package com.syronix.camel.cameraview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.base.ExceptionReporter;

public final class ThrowableReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void report(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 34211, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextUtils.isEmpty treats the null message as empty, so only the time and dump go in.
        report(null, e);
    }

    private static void report(String msg, Throwable e) {
        if (PatchProxy.proxy(new Object[]{msg, e}, null, changeQuickRedirect, true, 34212, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(System.currentTimeMillis()).append(':').append(CameraStatistics.INSTANCE.dump());
        if (!TextUtils.isEmpty(msg)) {
            // Appended straight after the dump with no separator.
            builder.append(msg);
        }
        ExceptionReporter.report(new Throwable(builder.toString(), e));
    }
}
