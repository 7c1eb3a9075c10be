/*
 * Maps web action names to fully qualified action class names through a static table that the
 * constructor fills. Lookups come from that table unless an installed redirect handles the call.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ZYBActionFinder_IMPLLibQiYu implements WebActionContainer.IActionFinder {
    private static final HashMap<String, String> annoCaches = new HashMap<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each construction puts the same three entries again, so extra instances overwrite them with
     * identical values. A lookup made before any instance exists finds an empty map.
     */
    public ZYBActionFinder_IMPLLibQiYu() {
        annoCaches.put("recordUserBehavior", "com.dradenor.parent.qiyu.actions.RecordUserBehaviorAction");
        annoCaches.put("sendQYCommodityInfo", "com.dradenor.parent.qiyu.actions.SendQYCommodityInfoAction");
        annoCaches.put("openQiyuService", "com.dradenor.parent.qiyu.actions.OpenQiyuServiceAction");
    }

    @Override
    public String findAction(String actionName) {
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{actionName}, this, changeQuickRedirect, false, 41611, new Class[]{String.class}, String.class);
        // A name that is not in the table yields null from HashMap.get.
        return patchProxyResultProxy.isSupported ? (String) patchProxyResultProxy.result : annoCaches.get(actionName);
    }
}
