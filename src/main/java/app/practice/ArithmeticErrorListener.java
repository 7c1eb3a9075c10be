/*
 * Passes a request error's NetException on to the Marker callback. If an installed Robust patch
 * claims this method, the patch runs instead and the callback is not called.
 */
package app.practice;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ArithmeticErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PracticeFragmentHolder.Marker callback;

    public ArithmeticErrorListener(PracticeFragmentHolder.Marker callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(NetException e) {

        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 2016, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        callback.onError(e);
    }
}
