package com.syronix.rlog.logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * An app state event. Its log type is "state".
 */
public class AppStateEvent extends CommonBaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppStateEvent(String name) {
        super("state", name);
    }
}
