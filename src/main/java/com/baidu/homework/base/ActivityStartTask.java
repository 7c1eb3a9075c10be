/*
 * Runs as a Task that clears the app icon badge through BadgeUtils for one activity.
 * ActivityLifecycleTracker queues it with a 500 ms delay when an activity resumes as top again.
 */
package com.baidu.homework.base;

import android.app.Activity;

import com.baidu.homework.common.utils.BadgeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.Task;

public final class ActivityStartTask extends Task {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly until work runs, so the activity stays reachable for at least the delay.
     */
    public final Activity activity;

    public ActivityStartTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Task的具体执行逻辑
     */
    @Override
    public void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15648, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BadgeUtils.INSTANCE.clearBadge(this.activity);
    }
}
