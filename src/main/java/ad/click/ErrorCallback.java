/*
 * Bridges a Kotlin (code, error) lambda to the held NetAction.ResponseCallback and returns Unit as
 * Kotlin callers expect.
 */
package ad.click;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import hive.action.NetAction;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a two-argument function to NetAction.ResponseCallback.onError.
 */
public final class ErrorCallback implements Function2 {
    public final NetAction.ResponseCallback callback;

    public ErrorCallback(NetAction.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object code, Object error) {
        // The arguments arrive boxed; the first must be an Integer and the second an Exception, or
        // these casts throw ClassCastException.
        int i = (Integer) code;
        Exception e = (Exception) error;
        NetAction.ResponseCallback callback = this.callback;
        // When PatchProxy reports the call as supported, its result is returned and onError is not
        // called.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{callback, new Integer(i), e}, null, BridaNoConfig.changeQuickRedirect, true, 24245, new Class[]{NetAction.ResponseCallback.class, Integer.TYPE, Exception.class}, Unit.class);
        if (redirect.isSupported) {
            return (Unit) redirect.result;
        }
        callback.onError(i, e);
        return Unit.INSTANCE;
    }
}
