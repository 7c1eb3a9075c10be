package com.homework.launchmanager.dispatch;

import android.content.Context;

/** Holds the application context for tasks, set when the launch manager starts. */
public class TaskDispatcher {
    public static Context context;
}
