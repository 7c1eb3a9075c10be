/*
 * Maps five practice web action names to the fully qualified names of their handler classes. The
 * constructor fills a static map, and findAction first lets a Robust hot patch answer, then falls
 * back to an exact-key read of that map.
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
public final class ZYBActionFinder_IMPLPractice implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so all instances share one map; each constructor call puts the same five pairs
     * again, which overwrites them rather than growing the map.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLPractice() {
        annoCaches.put("showAnswerCard", "com.dradenor.practice.actions.ShowAnswerCardAction");
        annoCaches.put("getUserShowStatus", "com.dradenor.practice.actions.GetUserShowStatusAction");
        annoCaches.put("clozeFlipPage", "com.dradenor.practice.actions.ClozeFlipPage");
        annoCaches.put("historyPracticeExit", "com.dradenor.practice.actions.HistoryPracticeExitAction");
        annoCaches.put("getClozeResult", "com.dradenor.practice.actions.GetClozeResultAction");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41928,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Exact, case-sensitive match: "clozeFlipPage" yields
        // "com.dradenor.practice.actions.ClozeFlipPage", and an unknown or null name yields null.
        return annoCaches.get(action);
    }
}
