package com.homework.launchmanager.core;

import android.content.Context;

/** The application context the launch manager was started with. */
public class Core {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
