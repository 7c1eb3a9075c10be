/*
 * Static debug-logging hook whose body runs only while AppContext reports a debug build, unless an
 * installed patch takes the call over first.
 */
package app.text;

import android.util.Log;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DebugLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logDebug(String tag, String message) {
        Object[] objArr = {tag, message};
        ChangeQuickRedirect changeQuickRedirect = DebugLogger.changeQuickRedirect;
        Class cls = Void.TYPE;
        // The patch check comes first, so a patch replaces the call in release builds as well.
        if (!PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 34951, new Class[]{String.class, String.class}, cls).isSupported && AppContext.isDebug()) {
            Log.isLoggable("DEBUGSWITCH", Log.VERBOSE);
        }
    }
}
