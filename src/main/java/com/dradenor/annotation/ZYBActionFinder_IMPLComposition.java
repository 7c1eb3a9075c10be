/*
 * Resolves a web action name of the composition module to the fully qualified name of the class
 * that handles it, for WebActionContainer's lookup. The constructor puts its one entry into a
 * class-wide map, and findAction reads that map unless a loaded hot patch answers first.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * annotation list of the composition module (com.homework.composition.action)
 *
 */
public final class ZYBActionFinder_IMPLComposition implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLComposition() {
        annoCaches.put("feGetOcrContent", "com.homework.composition.action.FeGetOcrContent");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41936,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any name other than "feGetOcrContent", null included, gives null.
        return annoCaches.get(action);
    }
}
