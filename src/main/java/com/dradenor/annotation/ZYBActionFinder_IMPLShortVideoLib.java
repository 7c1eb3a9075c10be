/*
 * Resolves three short-video web action names to handler class names through a static map the
 * constructor fills; findAction lets a Robust patch answer first and otherwise reads the map.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * annotation list
 *
 */
public final class ZYBActionFinder_IMPLShortVideoLib implements WebActionContainer.IActionFinder {

    /**
     * Public and static so the Robust patch loader can assign it from outside; while it is
     * unassigned, the proxy reports no patch and the map lookup runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLShortVideoLib() {
        annoCaches.put("fefeedDetailDelete", "com.syronix.homework.video.clip.action.FeFeedDetailDeleteAction");
        annoCaches.put("app_ks_startMonitoringKeyboard", "com.syronix.homework.video.clip.action.StartMonitoringKeyboard");
        annoCaches.put("alertCommentWebClose", "com.syronix.homework.video.clip.action.AlertCommentWebClose");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41929,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns only a class name string, and no class is loaded here; unlisted names return
        // null.
        return annoCaches.get(action);
    }
}
