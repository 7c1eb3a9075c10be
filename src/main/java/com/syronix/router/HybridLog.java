/*
 * Sends debug and error messages, with format arguments and an optional Throwable, to one shared
 * logger tagged HYBRID_SDK. Each static method first offers the call to the patch proxy and logs
 * only when no patch handled it.
 */
package com.syronix.router;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public final class HybridLog {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once when the class initializes and shared by every method, so all hybrid output
     * carries the same tag.
     */
    public static final Logger logger = LoggerFactory.getLogger("HYBRID_SDK");

    public static void logDebug(String msg, Object... argArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg, argArray}, null, changeQuickRedirect, true, 41085, new Class[]{String.class, Object[].class}, Void.TYPE);
        // A supported result means an installed patch already served the call, so the local body
        // must not log a second time.
        if (proxy.isSupported) {
            return;
        }
        HybridLog.logger.d(msg, argArray);
    }

    public static void logError(String msg, Object... argArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg, argArray}, null, changeQuickRedirect, true, 41087, new Class[]{String.class, Object[].class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        HybridLog.logger.e(msg, argArray);
    }

    /**
     * The Throwable comes first so that the variable-length argArray can stay the last parameter.
     */
    public static void logErrorWithThrowable(Throwable th, String msg, Object... argArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{th, msg, argArray}, null, changeQuickRedirect, true, 41088, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        HybridLog.logger.e(th, msg, argArray);
    }

}
