/*
 * Listens for failures of a page-view request over the feed items already shown. On error it hands
 * the exception and the item list it was built with to the callback's onFeedError, unless a Robust
 * patch handles the call first.
 */
package com.baidu.homework.activity.composition.circle;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class CircleFeedPageViewErrorHandler extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CircleFeedNextPageCallback callback;
    /**
     * Passed back on error, so the callback receives the same list the request was started with.
     */
    public final List currentItems;

    public CircleFeedPageViewErrorHandler(CircleFeedNextPageCallback circleFeedNextPageCallback, List list) {
        this.callback = circleFeedNextPageCallback;
        this.currentItems = list;
    }

    @Override
    public final void onErrorResponse(NetException netException) {
        if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 1172, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        this.callback.onFeedError(netException, this.currentItems);
    }
}
