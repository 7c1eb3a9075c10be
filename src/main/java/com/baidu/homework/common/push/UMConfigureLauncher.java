package com.baidu.homework.common.push;

import android.app.Application;

/**
 * Stand-in for setting up the push/analytics vendor SDK at start; no such SDK is in this build.
 */
public final class UMConfigureLauncher {
    private UMConfigureLauncher() {
    }

    public static void configUM(Application application) {
    }
}
