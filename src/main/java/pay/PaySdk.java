/*
 * Process-wide flags shared with PayProcessor: initialized gates startPay, and paying is raised
 * when a payment starts and lowered by onResult and the result handlers.
 */
package pay;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PaySdk {
    public static volatile boolean initialized = false;
    //多次支付检测
    public volatile static boolean paying;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the patched value when a Robust patch handles the call, otherwise false.
     */
    public static boolean isDebugMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 40717, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            return false;
        }
    }
}
