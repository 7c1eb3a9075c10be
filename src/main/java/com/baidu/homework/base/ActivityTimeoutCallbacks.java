/*
 * Lifecycle callback that arms a 3000 ms delayed task on the shared TaskExecutor handler the first
 * time each activity resumes, and cancels it when that activity pauses. Pending tasks live in
 * pendingRunnables, keyed weakly by activity. A pause keeps the key but clears its value, and only
 * a destroy removes the key. Because resume posts only when the key is absent, a paused activity
 * that resumes again gets no new task until it is destroyed.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import com.baidu.homework.common.task.TaskExecutor;

public final class ActivityTimeoutCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static long timeoutMillis;
    /** When ResourceUsageTask last sent the storage event; it sends one at most every 12 hours. */
    public static long lastStorageReportTime;
    /**
     * Weak keys let a collected activity drop out without onActivityDestroyed; a null value marks
     * an activity whose task was cancelled but which still counts as registered.
     */
    public WeakHashMap<Activity, Runnable> pendingRunnables;

    @Override
    public void onActivityPaused(Activity activity) {
        // When the patch proxy reports the call as supported, the patched implementation has
        // handled it and this body is skipped; each guarded method below follows the same pattern.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15650, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15655, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // cancel the pending timeout but keep the activity registered
        if (activity != null && this.pendingRunnables.containsKey(activity)) {
            Runnable runnable = this.pendingRunnables.get(activity);
            if (runnable != null) {
                // Removing the callback stops the task only if its delay has not yet run out;
                // writing null instead of removing the key keeps the activity registered for
                // onActivityResumed.
                TaskExecutor.getHandler().removeCallbacks(runnable);
                this.pendingRunnables.put(activity, null);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15649, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15654, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean registered;
        // The registration check can itself be patched; unpatched, it is true whenever the
        // activity is a key, even with a null value.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15656, new Class[]{Activity.class}, Boolean.TYPE);
        if (result.isSupported) {
            registered = ((Boolean) result.result).booleanValue();
        } else {
            registered = activity != null && this.pendingRunnables.containsKey(activity);
        }
        if (!registered) {
            // The activity reaches the task only through this weak reference, together with this
            // callback object.
            WeakReference<Activity> activityRef = new WeakReference<>(activity);
            TaskRunnable timeoutTask = new TaskRunnable(0, this, activityRef);
            // The map entry is written before posting, so a pause arriving within the 3000 ms
            // finds the runnable to cancel.
            this.pendingRunnables.put(activity, timeoutTask);
            TaskExecutor.getHandler().postDelayed(timeoutTask, 3000);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15651, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 15657, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dropping the key ends the registration whether its value is a task or null; a task still
        // queued on the handler is not removed here.
        if (activity != null && this.pendingRunnables.containsKey(activity)) {
            this.pendingRunnables.remove(activity);
        }
    }
}
