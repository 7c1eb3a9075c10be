/*
 * Finishes every activity in ActivityLifecycleTracker's list that is an instance of the given
 * class, except the list's last entry. It walks the shared list by index and dereferences each
 * weak reference. Entries that are cleared, destroyed or of another class are left alone.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;

import com.baidu.homework.base.ActivityLifecycleTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui4.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class ActivityFinisher {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JvmStatic
    public static final void finishActivities(@NotNull Class<? extends Activity> cls) {
        // A patch that handles this static call skips the whole walk.
        if (!PatchProxy.proxy(new Object[]{cls}, (Object) null, changeQuickRedirect, true, 20651, new Class[]{Class.class}, Void.TYPE).isSupported) {
            LinkedList<WeakReference<Activity>> linkedList = ActivityLifecycleTracker.activities;
            if (linkedList != null) {
                // The last entry of the list is left open
                int size = linkedList.size() - 1;
                // Example: with four entries, size is 3, so indices 0 to 2 are visited and index 3
                // is kept. An empty list gives -1, so the loop never runs.
                for (int i = 0; i < size; i++) {
                    Activity activity = linkedList.get(i).get();
                    // isInstance is false for a cleared reference, so null is never finished.
                    // Subclasses of cls also match.
                    if (!ActivityUtils.isActivityDestroyed(activity) && cls.isInstance(activity) && activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }
}
