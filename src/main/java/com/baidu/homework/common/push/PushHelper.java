package com.baidu.homework.common.push;

/**
 * Stand-in for the push vendor SDK's reporting: the app tells the push service which step a push
 * launch reached (3: the launch screen handed on to its target). No push SDK is in this build, so
 * there is no service to tell.
 */
public final class PushHelper {
    private PushHelper() {
    }

    public static void report(int step) {
    }
}
