/*
 * Base class for the guarded SDK facades, whose static checks all read SdkCore's initialized flag.
 */
package app.sdk;

import android.util.Log;

/**
 * 受保护的操作<p>
 *     内部使用{@link #isClientInvalid()}
 */
public class SdkGuard {

    /**
     * Package-private, so only classes in app.sdk can extend it.
     */
    SdkGuard() {
    }

    /**
     * 客户端检查<p>
     *     需要完成初始化操作
     */
    protected static boolean isClientInvalid() {
        boolean result = !isInitialized();
        // Logs on every failed check, so each guarded call made before init produces its own error
        // line.
        if (result) {
            Log.e("PrinterSdk.Api", "client check failed!!!");
        }
        return result;
    }

    protected static boolean isInitialized() {
        return SdkCore.isInitialized();
    }

}
