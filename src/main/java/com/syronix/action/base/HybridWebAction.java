package com.syronix.action.base;

import com.baidu.homework.activity.web.actions.WebAction;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Base of the actions that the hybrid library itself provides.
 */
public abstract class HybridWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
}
