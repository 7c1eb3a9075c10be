/*
 * Sends info and error messages to the BridaNo logger looked up by the context's name, unless the
 * patch redirect handles the call first.
 */
package app.util5;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.bridano.core.base.HKContext;

import hive.action.BridaNo;

public final class LogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * hKContext must be non-null; its name picks the BridaNo logger on every call.
     */
    public static void logInfo(HKContext hKContext, String message) {
        if (PatchProxy.proxy(new Object[]{hKContext, message}, null, changeQuickRedirect, true, 36982, new Class[]{HKContext.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BridaNo.getWrapper(hKContext.name).getLogger().info(message);
    }

    public static void logError(HKContext hKContext, String message) {
        if (PatchProxy.proxy(new Object[]{hKContext, message}, null, changeQuickRedirect, true, 36984, new Class[]{HKContext.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same lookup as logInfo but logs at error level; a null context fails on the name access.
        BridaNo.getWrapper(hKContext.name).getLogger().error(message);
    }
}
