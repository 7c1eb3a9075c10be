package com.syronix.rlog.logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A dotting (usage) event. Its log type is "dot".
 */
public class AppDotEvent extends CommonBaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppDotEvent(String name) {
        super("dot", name);
    }
}
