package com.syronix.hybrid.plugin;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A native plugin: a class marked NativePlugin whose methods marked PluginAction answer the
 * page's "prefix_action" calls. One instance serves every call; load runs once, before the first.
 */
public abstract class Plugin {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void load() {
    }
}
