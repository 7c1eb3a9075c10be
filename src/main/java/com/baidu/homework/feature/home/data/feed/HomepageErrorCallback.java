package com.baidu.homework.feature.home.data.feed;

import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Error side of HomepageCallback. It emits the exception with a null body and flag 2.
 */
public final class HomepageErrorCallback extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final b00.l_2 emitter;

    public HomepageErrorCallback(b00.l_2 emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onErrorResponse(NetException e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22691, new Class[]{NetException.class}, Void.TYPE).isSupported)
            return;
        // There is no isCancelled check, so errors still reach the emitter after cancellation.
        FeedListHelper.AhpResponse response =
                new FeedListHelper.AhpResponse<>(
                        e, null, 2);
        emitter.d(response, null);
    }
}
