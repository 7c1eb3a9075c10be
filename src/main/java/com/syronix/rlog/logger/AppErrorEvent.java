package com.syronix.rlog.logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * An error event with its code. Its log type is "error".
 */
public class AppErrorEvent extends CommonBaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppErrorEvent(String name, int errorCode) {
        super("error", name);
        setErrorCode(errorCode);
    }
}
