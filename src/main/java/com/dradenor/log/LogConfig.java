/*
 * Carries two logging settings, a debug-log switch and a minimum level, exposed only through
 * getters. Instances come only from the nested Builder, whose build method passes itself to the
 * private constructor to copy its current values.
 */
package com.dradenor.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LogConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否打印Dbg日志
     */
    private boolean enableDbgLog;
    /**
     * 小于此级别的日志不执行
     */
    private int minLogLevel;

    public int getMinLogLevel() {
        return minLogLevel;
    }

    public boolean isEnableDbgLog() {
        return enableDbgLog;
    }

    private LogConfig(Builder builder) {
        enableDbgLog = builder.enableDbgLog;
        minLogLevel = builder.minLogLevel;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean enableDbgLog;

        private int minLogLevel;

        public Builder() {
            // The level starts at Integer.MAX_VALUE and enableDbgLog starts false, so a bare
            // build() yields that pair unless the setters are called.
            minLogLevel = Integer.MAX_VALUE;
        }

        public Builder enableDbgLog(boolean enableDbgLog) {
            this.enableDbgLog = enableDbgLog;
            return this;
        }

        public Builder minLogLevel(int minLogLevel) {
            this.minLogLevel = minLogLevel;
            return this;
        }

        public LogConfig build() {
            // A patch may return the whole LogConfig. Otherwise a new one is made, and because the
            // constructor copies primitives, later builder calls leave configs already built
            // unchanged.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46051,
                    new Class[0], LogConfig.class);
            if (result.isSupported) {
                return (LogConfig) result.result;
            }
            return new LogConfig(this);
        }
    }
}
