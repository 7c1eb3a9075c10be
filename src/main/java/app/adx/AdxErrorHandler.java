/*
 * Passes network failures on to an AdListener: a failed request's NetException goes unchanged to
 * the onError method of the listener given to the constructor.
 */
package app.adx;

import app.symedor.AdListener;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AdxErrorHandler extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdListener resultHandler;

    public AdxErrorHandler(AdListener adListener) {
        this.resultHandler = adListener;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        // When the Robust redirect handles the call, it returns here and the listener is not
        // notified.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 38899, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.resultHandler.onError(netException);
    }
}
