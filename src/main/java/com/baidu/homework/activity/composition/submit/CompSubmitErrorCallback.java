/*
 * Shows the failure of a first-time composition submission as a toast, using the message from the
 * network error's error code. The Robust patch hook can replace this handler.
 */
package com.baidu.homework.activity.composition.submit;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CompSubmitErrorCallback extends NetRequest.ErrorListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CompSubmitErrorCallback() {
    }

    @Override
    public final void onErrorResponse(NetException e) {
        // If a loaded patch handles this call, its result stands and no toast appears.
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 1596, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(e.getErrorCode().message);
    }
}
