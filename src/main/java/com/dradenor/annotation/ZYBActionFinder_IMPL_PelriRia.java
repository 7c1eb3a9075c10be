/*
 * Maps the single web action "wrongQuestionsTags" to its handler class name, letting a Robust hot
 * patch answer findAction first and otherwise reading a static map the constructor fills.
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
public final class ZYBActionFinder_IMPL_PelriRia implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPL_PelriRia() {
        annoCaches.put("wrongQuestionsTags", "com.homework.record.errors.action.WrongSelectTagsAction");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41932,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only "wrongQuestionsTags" resolves, to
        // "com.homework.record.errors.action.WrongSelectTagsAction"; every other name, null
        // included, returns null.
        return annoCaches.get(action);
    }
}
