/*
 * Models a console message with a level, text, line and source id. This base class returns null or
 * zero for all of them, so only a subclass overriding the getters carries real data.
 */
package com.syronix.common.web;

import com.meituan.robust.ChangeQuickRedirect;

public class WebConsoleMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum MessageLevel {
        TIP,
        LOG,
        WARNING,
        ERROR,
        DEBUG;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public MessageLevel getMessageLevel() {
        return null;
    }

    public String getMessage() {
        return null;
    }

    /** The name the callers of android's ConsoleMessage use. */
    public String message() {
        // Delegates, so an override of getMessage changes message() as well.
        return getMessage();
    }

    public int getLineNumber() {
        return 0;
    }

    public String getSourceId() {
        return null;
    }
}
