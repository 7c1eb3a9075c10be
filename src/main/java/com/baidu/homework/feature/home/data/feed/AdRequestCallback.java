/*
 * Bridges an ad-list callback into a suspended coroutine: callback receives the list of AdItem,
 * and doAdRequest logs the current thread and resumes the stored continuation with the list
 * wrapped by results.Result.of. The continuation is supplied at construction and is resumed from
 * this one path.
 */
package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.nativ.AdItem;

import java.util.List;

import kotlinx.coroutines.CancellableContinuation;

/**
 * 广告请求回调
 */
public final class AdRequestCallback<ResultType> implements ResultCallback<List<? extends AdItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CancellableContinuation emitter;

    public AdRequestCallback(CancellableContinuation emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void callback(List<? extends AdItem> adSources) {
        // When the PatchProxy dispatch through changeQuickRedirect reports isSupported, the call
        // is taken there and doAdRequest is not reached.
        if (PatchProxy.proxy(new Object[]{adSources}, this, changeQuickRedirect, false, 22681, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        doAdRequest(adSources);
    }

    private void doAdRequest(List adSources) {
        if (PatchProxy.proxy(new Object[]{adSources}, this, changeQuickRedirect, false, 22680, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // Logs the thread the ad result arrives on, always under the same tag, so the delivery
        // thread can be checked per request.
        DebugLogger.log("AHPFeedListHelper", "doAdRequest:" + Thread.currentThread());
        // Unlike the other feed callbacks, this one never checks isCancelled before passing the
        // list to the emitter.
        emitter.resume(results.Result.of(adSources), null);
    }
}
