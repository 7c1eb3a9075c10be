/*
 * Shows a toast with the message carried by a failed request's error code, unless a loaded patch
 * takes over the call.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.ToastUtil;

public final class ActivityCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onErrorResponse(NetException netException) {
        // When the proxy result reports isSupported, a patch has run in place of this body and no
        // toast is shown.
        if (!PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5401, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            ToastUtil.showToast(netException.getErrorCode().message);
        }
    }
}
