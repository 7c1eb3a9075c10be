/*
 * Turns a failed request into a false result for the share channel callback.
 */
package com.baidu.homework.activity.midario.utils;

import com.baidu.homework.activity.midario.MidaRioShareChannelCallback;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VipBookErrorListener extends NetRequest.ErrorListener {
    public final MidaRioShareChannelCallback listener;

    public static ChangeQuickRedirect changeQuickRedirect;

    public VipBookErrorListener(MidaRioShareChannelCallback midaRioShareChannelCallback) {
        this.listener = midaRioShareChannelCallback;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        // A registered patch takes over, and the callback is not called.
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 10382, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The error details are not passed on, and listener must be non-null because it is invoked
        // without a check.
        this.listener.invoke(Boolean.FALSE);
    }
}
