/*
 * Maps the one plugin action "practice_jumpToCorrect" to its plugin class name; findPlugin defers
 * to a Robust hot patch when one answers and otherwise reads a static map the constructor fills.
 */
package com.dradenor.annotation.plugin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.annotation.IPluginFinder;

import java.util.HashMap;

/**
 * annotation list
 *
 */
public final class ZYBPluginActionFinder_IMPLCorrectHandwritingLib implements IPluginFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> actionCaches = new HashMap<>();

    /**
     * One name,flag pair ended by a semicolon; the name practice matches the prefix of the sole
     * key below.
     */
    private static final String ALLOW_MULTI_STR = "practice,true;";

    public ZYBPluginActionFinder_IMPLCorrectHandwritingLib() {
        actionCaches.put("practice_jumpToCorrect", "com.syronix.action.HandwritingPlugin");
    }

    @Override
    public String findPlugin(String action){
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41934,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any name other than "practice_jumpToCorrect" returns null.
        return actionCaches.get(action);
    }
}
