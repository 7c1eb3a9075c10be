/*
 * Bridges a Baidu shake-view dismissal and a cache unzip notification onto one stored target
 * object. onDismiss hands the target to BaiduFlowExpressTemplateV1.onShakeViewDismiss.
 * onUnzipFinished passes the module record, together with the router's own callback, to
 * PageRouter.onModuleUnzipped.
 */
package com.alrato.baidu.half.flow;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.meituan.robust.PatchProxy;
import com.syronix.hybrid.cache.CacheSaverDelegate;
import com.syronix.router.PageRouter;
import com.syronix.router.ModuleRecord;

/**
 * One listener serves both interfaces. target must be a BaiduFlowExpressTemplateV1 when onDismiss
 * is called and a PageRouter when onUnzipFinished is called.
 */
public final class BaiduFlowCacheListener implements NativeResponse.AdShakeViewListener, CacheSaverDelegate {

    public final Object target;

    public BaiduFlowCacheListener(Object target) {
        this.target = target;
    }

    @Override
    public void onDismiss() {
        BaiduFlowExpressTemplateV1.onShakeViewDismiss((BaiduFlowExpressTemplateV1) this.target);
    }

    @Override
    public void onUnzipFinished(ModuleRecord moduleRecord) {
        PageRouter router = (PageRouter) this.target;
        // The proxy gets router as its receiver; if it reports isSupported, the method returns
        // without notifying the router.
        if (PatchProxy.proxy(new Object[]{moduleRecord}, router, PageRouter.changeQuickRedirect, false, 41166,
                new Class[]{ModuleRecord.class}, void.class).isSupported) {
            return;
        }
        router.onModuleUnzipped(moduleRecord, router.getCallback());
    }
}
