/*
 * Adapts one stored target object to two callback interfaces: invoke passes the target's K field
 * to a player listener event, and onUnzipFinished hands an unzipped module record on to a
 * PageRouter target. Each method casts target to the type it needs, so an instance can serve only
 * one of the two roles.
 */
package com.baidu.homework.activity.index;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.b0_2;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.cache.CacheSaverDelegate;
import com.syronix.router.PageRouter;
import com.syronix.router.ModuleRecord;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * <p/>
 * 回调转发类
 */
public final class CallbackForwarder implements ListenerSet.Event, CacheSaverDelegate {

    /**
     * Throws ClassCastException unless the event is a Player.c_2 and target is a b0_2.
     */
    @Override
    public void invoke(Object event) {
        ((Player.c_2) event).onAvailableCommandsChanged(((b0_2) target).K);
    }

    @Override
    public void onUnzipFinished(ModuleRecord moduleRecord) {
        // This callback requires target to be a PageRouter.
        PageRouter router = (PageRouter) target;
        // When a Robust hotfix patch reports that it handled this call, the forwarding below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{moduleRecord}, router, PageRouter.changeQuickRedirect, false, 41167,
                new Class[]{ModuleRecord.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the router's pending callback along with the unzipped module.
        router.onModuleUnzipped(moduleRecord, router.getCallback());
    }

    public CallbackForwarder(Object t) {
        this.target = t;
    }

    public final Object target;
}
