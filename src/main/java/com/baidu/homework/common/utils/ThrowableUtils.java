/*
 * Throwable helpers: one follows the cause chain to its end, and the other renders a full stack
 * trace to a string. Both defer to the patch proxy first.
 */
package com.baidu.homework.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Throwable getRootCause(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 21420, new Class[]{Throwable.class}, Throwable.class);
        if (result.isSupported) {
            return (Throwable) result.result;
        }
        // Follows getCause until it returns null, so A caused by B caused by C returns C, and a
        // throwable with no cause returns itself. A null argument throws NullPointerException.
        while (true) {
            Throwable cause = throwable.getCause();
            if (cause == null) {
                return throwable;
            }
            throwable = cause;
        }
    }

    public static String getStackTraceString(Throwable throwable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 21421, new Class[]{Throwable.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // printStackTrace writes through the PrintWriter into the in-memory StringWriter,
        // including any caused-by sections.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return sw.toString();
    }
}
