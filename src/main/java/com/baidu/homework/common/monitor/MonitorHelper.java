package com.baidu.homework.common.monitor;

/**
 * Stand-in for the performance-monitoring SDK's launch report (the launch screen was created).
 * No monitoring SDK is in this build, so nothing is sent.
 */
public final class MonitorHelper {
    private MonitorHelper() {
    }

    public static void reportLaunch() {
    }
}
