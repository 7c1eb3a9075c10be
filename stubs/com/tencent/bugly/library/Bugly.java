// Stand-in for the crash reporting SDK (com.tencent.bugly / feedback, not served by any registry): it installs
// no crash handler and sends nothing: reports and user data stay on the device, unsent.
package com.tencent.bugly.library;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Bugly {
    private static final Map<String, String> userData = new HashMap<>();

    private Bugly() {
    }

    public static void init(Context context, BuglyBuilder builder) {
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }

    public static void handleCatchException(Thread thread, Throwable throwable, String message, byte[] extraData) {
    }
}
