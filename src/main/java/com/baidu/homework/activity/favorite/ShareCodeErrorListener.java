/*
 * Turns a failed share-code request into a callback: the NetException is dropped and the caller's
 * ShareCodeCallback only receives onFailure(), with no error detail.
 */
package com.baidu.homework.activity.favorite;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareCodeErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ShareImageHelper.ShareCodeCallback listener;

    public ShareCodeErrorListener(ShareImageHelper.ShareCodeCallback shareCallback) {
        this.listener = shareCallback;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 2888, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // The exception is not forwarded, so the callback cannot tell one kind of failure from
        // another.
        this.listener.onFailure();
    }
}
