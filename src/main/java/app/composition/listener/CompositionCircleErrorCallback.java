/*
 * Shows a network-interrupted toast when a composition circle request fails. No activity state
 * changes, and the NetException is not inspected.
 */
package app.composition.listener;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CompositionCircleErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompositionCircleErrorCallback() {
    }

    @Override
    public final void onErrorResponse(NetException err) {
        // When a Robust patch claims this method, the toast is not shown.
        if (PatchProxy.proxy(new Object[] { err}, this, changeQuickRedirect, false, 1290, new Class[] {
                    NetException.class }, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast("网络中断啦~");
    }
}
