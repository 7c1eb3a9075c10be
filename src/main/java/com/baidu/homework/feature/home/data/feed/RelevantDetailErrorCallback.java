/*
 * Feeds a failed relevant-detail request back to the awaiting coroutine as an AHPResponse holding
 * the NetException, matching the type RelevantDetailCallback resumes with.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;

import kotlinx.coroutines.CancellableContinuation;
import com.meituan.robust.PatchProxy;

/**
 * Error side of RelevantDetailCallback. It resumes with the exception and a null body.
 */
public final class RelevantDetailErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CancellableContinuation emitter;

    public RelevantDetailErrorCallback(CancellableContinuation emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        // When the PatchProxy dispatch reports isSupported, no AHPResponse is built and nothing
        // resumes here.
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22684, new Class[]{NetException.class}, Void.TYPE).isSupported)
            return;
        FeedListHelper.AHPResponse response = new FeedListHelper.AHPResponse<>(e, null);
        // Resumes without an isCancelled check, unlike RelevantDetailCallback; a null NetException
        // is wrapped unchanged.
        emitter.resume(response, null);
    }
}
