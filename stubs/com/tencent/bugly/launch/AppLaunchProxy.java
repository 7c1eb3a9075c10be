// Stand-in for the crash reporting SDK (com.tencent.bugly / feedback, not served by any registry): its launch
// time monitor; the stand-in records nothing.
package com.tencent.bugly.launch;

public final class AppLaunchProxy {
    private static final AppLaunchProxy INSTANCE = new AppLaunchProxy();

    public static AppLaunchProxy getAppLaunch() {
        return INSTANCE;
    }

    public void reportAppFullLaunch() {
    }
}
