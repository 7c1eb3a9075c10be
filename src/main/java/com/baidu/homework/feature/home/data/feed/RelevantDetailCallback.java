package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UgcstationFeedRelevantdetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards a relevant-detail response to the emitter with a null exception and flag 1. The error
 * callback uses flag 2.
 */
public final class RelevantDetailCallback extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final b00.l_2 emitter;

    public RelevantDetailCallback(b00.l_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onResponse(Object resp) {
        if (PatchProxy.proxy(new Object[]{resp}, this, changeQuickRedirect, false, 22683, new Class[]{Object.class}, Void.TYPE).isSupported)
            return;
        doAfterResponse((UgcstationFeedRelevantdetail) resp);
    }

    private void doAfterResponse(UgcstationFeedRelevantdetail response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22682, new Class[]{UgcstationFeedRelevantdetail.class}, Void.TYPE).isSupported)
            return;
        // Once cancelled, the response is dropped and nothing is emitted.
        if (emitter.isCancelled()) return;
        // A null response is still forwarded as is.
        emitter.d(new FeedListHelper.AhpResponse<>(null, response, 1), null);
    }
}
