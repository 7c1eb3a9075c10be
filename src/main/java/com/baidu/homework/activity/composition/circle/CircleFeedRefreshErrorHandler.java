/*
 * Listens for failures of a feed refresh request. On error it passes the exception to the feed
 * callback with null as the item list, unlike the page-view error handler, which passes its
 * current items. A Robust patch can handle the call first.
 */
package com.baidu.homework.activity.composition.circle;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CircleFeedRefreshErrorHandler extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CircleFeedHelper.CircleFeedCallback callback;

    public CircleFeedRefreshErrorHandler(CircleFeedHelper.CircleFeedCallback circleFeedCallback) {
        this.callback = circleFeedCallback;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 1169, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFeedError(netException, null);
    }
}
