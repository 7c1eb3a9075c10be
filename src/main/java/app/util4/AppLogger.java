/*
 * Static logging helpers that send a format string and its arguments to one shared logger tagged
 * "RLog", at debug or error level. Each method first offers the call to PatchProxy and returns
 * early if PatchProxy handles it.
 */
package app.util4;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.log.Logger;
import com.dradenor.log.LoggerFactory;

public final class AppLogger {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three methods share this logger, so every message goes out under the same tag.
     */
    public static final Logger logger = LoggerFactory.getLogger("RLog");

    public static void logDebug(String pattern, Object... args) {
        if (PatchProxy.proxy(new Object[]{pattern, args}, null, changeQuickRedirect, true, 41046, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        logger.d(pattern, args);
    }

    public static void logError(String pattern, Object... args) {
        if (PatchProxy.proxy(new Object[]{pattern, args}, null, changeQuickRedirect, true, 41048, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        logger.e(pattern, args);
    }

    public static void logFailure(Exception t, Object... args) {
        // Logs the exception at error level with the fixed text "onFailure" followed by args.
        if (PatchProxy.proxy(new Object[]{t, "onFailure", args}, null, changeQuickRedirect, true, 41049, new Class[]{Throwable.class, String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }

        logger.e(t, "onFailure", args);
    }
}
