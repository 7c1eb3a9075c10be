// Stand-in for the crash reporting SDK (com.tencent.bugly / feedback, not served by any registry): its start
// options; kept, never sent.
package com.tencent.bugly.library;

import com.tencent.feedback.eup.CrashHandleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds crash reporter start options in fields and setters; the stubbed Bugly.init ignores the
 * builder, so none takes effect.
 */
public class BuglyBuilder {
    public final String appId;
    public final String appKey;
    public String uniqueId;
    public String userId;
    public String deviceModel;
    public String appVersion;
    public String appVersionType;
    public String appChannel;
    public int logLevel;
    public boolean enableAllThreadStackCrash;
    public boolean enableAllThreadStackAnr;
    public boolean enableCrashProtect;
    public boolean debugMode;

    private String serverHostType;
    private CrashHandleListener crashHandleListener;
    private final List<String> monitors = new ArrayList<>();

    public BuglyBuilder(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public void setServerHostType(String host) {
        serverHostType = host;
    }

    public void setCrashHandleListener(CrashHandleListener listener) {
        crashHandleListener = listener;
    }

    public void addMonitor(String monitor) {
        monitors.add(monitor);
    }
}
