/*
 * Resumes a suspended coroutine with the Nps_scene_homepage response: onResponse casts the raw
 * reply, and doAfterResponse boxes it with results.Result, so the caller receives a Result rather
 * than the AHPResponse wrapper the feed callbacks use. Nothing resumes when the coroutine is
 * already cancelled.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Nps_scene_homepage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlinx.coroutines.CancellableContinuation;

public final class NpsSceneCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final CancellableContinuation emitter;

    public NpsSceneCallback(CancellableContinuation emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResponse(Object resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 22687, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        doAfterResponse((Nps_scene_homepage) resp);
    }

    private void doAfterResponse(Nps_scene_homepage response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22686, new Class[]{Nps_scene_homepage.class}, Void.TYPE).isSupported)
            return;
        // Checking cancellation first means neither the success branch nor the failure branch
        // resumes a continuation that is already done.
        if (emitter.isCancelled()) return;
        // A null response is not forwarded as null. It becomes an IllegalArgumentException, which
        // is boxed as a failed Result before it resumes the emitter.
        if (response != null) {
            emitter.resume(results.Result.of(response), null);
        } else {
            Throwable throwable = new IllegalArgumentException("response == null");
            emitter.resume(results.Result.failure(throwable), null);
        }
    }
}
