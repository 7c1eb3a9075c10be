/*
 * Success listener for the homepage feed request: onResponse casts the raw response to
 * UgcstationFeedV2Homepage, and doAfterResponse wraps it in an AHPResponse for the coroutine
 * suspended on emitter, provided that coroutine is still active.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage;
import com.meituan.robust.ChangeQuickRedirect;

import kotlinx.coroutines.CancellableContinuation;
import com.meituan.robust.PatchProxy;

/**
 * Resumes the request's continuation with the homepage feed response and a null exception.
 * HomepageErrorCallback resumes it with the exception.
 */
public final class HomepageCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CancellableContinuation emitter;

    public HomepageCallback(CancellableContinuation emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResponse(Object resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 22690, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // A null response survives the cast and is wrapped as a null body with a null exception.
        doAfterResponse((UgcstationFeedV2Homepage) resp);
    }

    private void doAfterResponse(UgcstationFeedV2Homepage response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22689, new Class[]{UgcstationFeedV2Homepage.class}, Void.TYPE).isSupported)
            return;
        // A cancelled continuation is left alone, so a reply that arrives after cancellation is
        // dropped rather than delivered.
        if (emitter.isCancelled()) return;
        emitter.resume(new FeedListHelper.AHPResponse<>(null, response), null);
    }
}
