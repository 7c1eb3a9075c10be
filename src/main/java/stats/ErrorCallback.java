/*
 * Forwards network errors to an optional wrapped listener, so a request always has an error
 * callback even when its caller passed null.
 */
package stats;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final NetRequest.ErrorListener listener;

    public ErrorCallback(NetRequest.ErrorListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        // When an installed patch reports it handled the call, the wrapped listener is skipped.
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 16942, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        NetRequest.ErrorListener errorListener = this.listener;
        // With a null listener the error is dropped without any other handling.
        if (errorListener != null) {
            errorListener.onErrorResponse(e);
        }
    }
}
