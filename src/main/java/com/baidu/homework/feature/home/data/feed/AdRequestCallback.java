package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 广告请求回调
 */
public final class AdRequestCallback<ResultType> implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final b00.l_2 emitter;

    public AdRequestCallback(b00.l_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void callback(Object adSources) {
        // If a Robust patch handles this call, the body below is skipped.
        if (PatchProxy.proxy(new Object[]{adSources}, this, changeQuickRedirect, false, 22681, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        // The cast is unchecked: a non-null value that is not a List throws ClassCastException
        // here.
        doAdRequest((List) adSources);
    }

    private void doAdRequest(List adSources) {
        if (PatchProxy.proxy(new Object[]{adSources}, this, changeQuickRedirect, false, 22680, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        DebugLogger.log("AHPFeedListHelper", "doAdRequest:" + Thread.currentThread());
        // Unlike the other feed callbacks, this one never checks isCancelled before passing the
        // list to emitter.d.
        emitter.d(cz.m_2.a(adSources), null);
    }
}
