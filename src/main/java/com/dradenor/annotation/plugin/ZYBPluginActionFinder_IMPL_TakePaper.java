/*
 * Maps the single plugin action "app_zyb_paperRetrainDataExport" to its plugin class name, letting
 * a Robust hot patch answer findPlugin first and falling back to a static map the constructor
 * fills.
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
public final class ZYBPluginActionFinder_IMPL_TakePaper implements IPluginFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final HashMap<String, String> actionCaches = new HashMap<>();

    /**
     * A single name,flag pair; the name app is the text before the first underscore of the only
     * key below.
     */
    private static final String ALLOW_MULTI_STR = "app,true;";

    public ZYBPluginActionFinder_IMPL_TakePaper() {
        actionCaches.put("app_zyb_paperRetrainDataExport", "com.homework.take.paper.action.PaperRetrainAction");
    }

    @Override
    public String findPlugin(String action){
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41936,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the PaperRetrainAction class name for the one listed key, null otherwise.
        return actionCaches.get(action);
    }
}
