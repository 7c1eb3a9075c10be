/*
 * Success listener for a follow-content request: onResponse casts the raw response to
 * UgcstationFollowContentlist, and doAfterResponse wraps it in an AHPResponse for the suspended
 * caller, unless that coroutine has been cancelled by then.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationFollowContentlist;
import com.meituan.robust.ChangeQuickRedirect;

import kotlinx.coroutines.CancellableContinuation;
import com.meituan.robust.PatchProxy;

/**
 * Resumes the request's continuation with the follow-content list and a null exception.
 * FollowContentErrorCallback resumes it with the exception.
 */
public final class FollowContentCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CancellableContinuation emitter;

    public FollowContentCallback(CancellableContinuation emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResponse(Object resp) {
        // If the PatchProxy dispatch reports isSupported, this body is skipped and nothing resumes
        // here.
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 22742, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // The cast throws ClassCastException if the request delivers any other type; a null
        // response passes through and becomes a null body.
        doAfterResponse((UgcstationFollowContentlist) resp);
    }

    private void doAfterResponse(UgcstationFollowContentlist response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22741, new Class[]{UgcstationFollowContentlist.class}, Void.TYPE).isSupported)
            return;
        // Skipping the resume after cancellation keeps a late network reply from reaching a
        // continuation that has already finished.
        if (emitter.isCancelled()) return;
        emitter.resume(new FeedListHelper.AHPResponse<>(null, response), null);
    }
}
