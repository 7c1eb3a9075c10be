/*
 * Immutable holder for the logging context, name, version and channel, copied field by field from
 * a mutable Builder when it is constructed.
 */
package rlog;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogConfig2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final String name;
    public final String version;
    public final String channel;

    public LogConfig2(Builder builder) {
        this.context = builder.context;
        this.name = builder.name;
        this.version = builder.version;
        this.channel = builder.channel;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Builder fields are public and unchecked, so any field left unset reaches LogConfig2 as null.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public String name;
        public String version;
        public String channel;
    }
}
