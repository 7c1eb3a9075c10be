/*
 * Runnable that, when run, has the request held by a PlatformPayCallback retry with that
 * callback's stored inner callback.
 */
package com.baidu.homework.activity.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DelayedPayRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final PlatformPayCallback callback;

    public DelayedPayRunnable(PlatformPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect,
                        false, 535, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The request and the callback passed to retryRequest come from the same
        // PlatformPayCallback, so the retry reuses the original pair.
        callback.request.retryRequest(callback.callback);
    }
}
