package com.baidu.homework.base;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * The activity tracker that BaseConfigTask installs, knowing how long the cold boot took.
 */
public class ActivityTracker extends ActivityLifecycleTracker {
    public final long bootTime;

    public ActivityTracker(long bootTime) {
        this.bootTime = bootTime;
    }

    /** The live activities, oldest first. */
    public static LinkedList<WeakReference<Activity>> getActivityStack() {
        return activities;
    }
}
