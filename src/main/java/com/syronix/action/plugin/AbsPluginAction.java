package com.syronix.action.plugin;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base of the actions that core plugins run.
 */
public abstract class AbsPluginAction {
    public static ChangeQuickRedirect changeQuickRedirect;
}
