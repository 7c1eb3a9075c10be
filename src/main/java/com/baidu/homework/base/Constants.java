package com.baidu.homework.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Shared app state: the open activities, which a rescan from the camera closes.
 */
public class Constants {
    public static final Iterable<WeakReference<Activity>> finishActivityWhenReScan = ActivityLifecycleTracker.activities;
}
