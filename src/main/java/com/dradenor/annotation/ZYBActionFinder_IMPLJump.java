/*
 * Resolves the rope skipping module's web action names to the fully qualified names of their
 * handler classes. The constructor puts the three pairs into a class-wide map, and findAction
 * looks the name up there unless a loaded hot patch returns a result first.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * annotation list of the rope skipping module (com.dradenor.jump.action)
 *
 */
public final class ZYBActionFinder_IMPLJump implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLJump() {
        annoCaches.put("app_bfyd_downRopeVideo", "com.dradenor.jump.action.DownLoadVideoAction");
        annoCaches.put("zyb_getLocalFile", "com.dradenor.jump.action.GetLocalFileAction");
        annoCaches.put("zyb_startJumpRope", "com.dradenor.jump.action.StartJumpRopeAction");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41935,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Exact-key lookup: "zyb_getLocalFile" gives the GetLocalFileAction class name, and an
        // unknown or null name gives null.
        return annoCaches.get(action);
    }
}
