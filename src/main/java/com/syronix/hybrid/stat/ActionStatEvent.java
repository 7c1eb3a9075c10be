package com.syronix.hybrid.stat;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * One action that a page called: its name and the first url of the calling web view.
 */
public class ActionStatEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String actionName;
    public final String firstUrl;

    public ActionStatEvent(String actionName, String firstUrl) {
        this.actionName = actionName;
        this.firstUrl = firstUrl;
    }

    public String getActionName() {
        return actionName;
    }

    public String getFirstUrl() {
        return firstUrl;
    }
}
