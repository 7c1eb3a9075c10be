/*
 * Frees the WeChat share state once the activity that started the share goes away. Only
 * onActivityDestroyed does any work, and it clears the registry's handler before removing itself.
 * Every other lifecycle event is ignored.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

/**
 * Ties the WeChat result handler to a plain activity: when the activity that started the share is
 * destroyed, the handler is dropped and these callbacks unregister themselves.
 */
public final class WxActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so these callbacks don't keep the activity alive. While it is null, every
     * destroyed activity is ignored.
     */
    public WeakReference<Activity> activityRef;

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compares by identity. A cleared reference yields null and never matches the destroyed
        // activity, so nothing is dropped.
        if (activityRef == null || activityRef.get() != activity) {
            return;
        }
        WxLifecycleRegistry.resultHandler = null;
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        // Clears the registry slot only if it still holds this instance. A callbacks object
        // registered for a later share stays in place.
        if (WxLifecycleRegistry.activityCallbacks == this) {
            WxLifecycleRegistry.activityCallbacks = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
