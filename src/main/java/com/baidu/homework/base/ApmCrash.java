/*
 * Stand-in for the crash-collecting APM SDK (a crash/analytics service, not rebuilt here): it keeps
 * the application it was started with and collects nothing.
 */
package com.baidu.homework.base;

import android.app.Application;

public class ApmCrash {
    private static volatile Application application;

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInitialized() {
        return application != null;
    }
}
