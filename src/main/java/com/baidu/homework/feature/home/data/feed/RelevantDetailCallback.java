/*
 * Success listener for a relevant-detail feed request: onResponse casts the raw response to
 * UgcstationFeedRelevantdetail, and doAfterResponse hands it to the coroutine on emitter inside an
 * AHPResponse, the shape shared with the homepage and follow-content callbacks.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationFeedRelevantdetail;
import com.meituan.robust.ChangeQuickRedirect;

import kotlinx.coroutines.CancellableContinuation;
import com.meituan.robust.PatchProxy;

/**
 * Resumes the emitter with a relevant-detail response and a null exception. The error callback
 * resumes it with the exception.
 */
public final class RelevantDetailCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CancellableContinuation emitter;

    public RelevantDetailCallback(CancellableContinuation emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResponse(Object resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 22683, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // Any non-matching response type fails the cast with ClassCastException before reaching
        // the emitter.
        doAfterResponse((UgcstationFeedRelevantdetail) resp);
    }

    private void doAfterResponse(UgcstationFeedRelevantdetail response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22682, new Class[]{UgcstationFeedRelevantdetail.class}, Void.TYPE).isSupported)
            return;
        // Stops here when the awaiting coroutine was cancelled, so a late reply is not delivered.
        if (emitter.isCancelled()) return;
        emitter.resume(new FeedListHelper.AHPResponse<>(null, response), null);
    }
}
