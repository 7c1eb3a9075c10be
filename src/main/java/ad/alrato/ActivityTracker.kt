package ad.alrato

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * ActivityTracker — tracks the last resumed Activity and the foreground state
 *
 * Counts started activities; the app is treated as in the background once the
 * last started Activity stops outside of a configuration change.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        foreground = true
    }

    override fun onActivityResumed(activity: Activity) {
        foreground = true
        // Held weakly so this reference does not keep a destroyed Activity alive.
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Clamped at zero so a stop with no recorded start cannot drive the count negative.
        startedCount = (startedCount - 1).coerceAtLeast(0)
        // A stop during a configuration change is followed by the recreated Activity starting, so
        // foreground stays true across rotation.
        if (startedCount == 0 && !activity.isChangingConfigurations) {
            foreground = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    companion object ForegroundChecker {
        @JvmField
        var currentActivity: WeakReference<Activity>? = null

        @JvmField
        var startedCount = 0

        /**
         * Volatile so reads from other threads see the latest value.
         */
        @JvmField
        @Volatile
        var foreground: Boolean = false

        /**
         * Returns the current foreground state from ActivityTracker.
         */
        @JvmStatic
        fun isForeground(): Boolean = foreground
    }
}
