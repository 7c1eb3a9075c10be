/*
 * Turns a failed request into a null result on the holder's PidCallback; the NetException itself
 * is not passed on.
 */
package app.camera;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorForwarder extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CallbackHolder holder;

    public ErrorForwarder(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onErrorResponse(NetException error) {
        if(!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 18972, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            // Two patch checks guard the call, one on this class and one on CallbackHolder with
            // the holder as target, so a patch on either can take it over.
            CallbackHolder holder = this.holder;
            // A failed request is reported to the holder's callback without a result.
            if(!PatchProxy.proxy(new Object[]{error}, holder, CallbackHolder.changeQuickRedirect, false, 18974, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                holder.callback.callback(null);
            }
        }

    }
}
