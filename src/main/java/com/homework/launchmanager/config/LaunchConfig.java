package com.homework.launchmanager.config;

import android.content.Context;

import com.homework.launchmanager.core.Core;

/** Launch settings: the application context the launch manager was started with. */
public class LaunchConfig {
    public static final LaunchConfig INSTANCE = new LaunchConfig();

    public Context getContext() {
        return Core.getContext();
    }
}
