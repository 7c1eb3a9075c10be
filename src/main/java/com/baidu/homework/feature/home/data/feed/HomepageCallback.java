package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationFeedV2Homepage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards the homepage feed response with a null exception and flag 1. HomepageErrorCallback uses
 * flag 2.
 */
public final class HomepageCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final b00.l_2 emitter;

    public HomepageCallback(b00.l_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResponse(Object resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 22690, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        doAfterResponse((UgcstationFeedV2Homepage) resp);
    }

    private void doAfterResponse(UgcstationFeedV2Homepage response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22689, new Class[]{UgcstationFeedV2Homepage.class}, Void.TYPE).isSupported)
            return;
        // Once cancelled, the response is dropped. A null response is otherwise emitted unchanged.
        if (emitter.isCancelled()) return;
        emitter.d(new FeedListHelper.AhpResponse<>(null, response, 1), null);
    }
}
