/*
 * Turns activity lifecycle callbacks into app-level foreground and background events for an
 * AbtestLifecycleObserver listener. LifecycleCallbacks counts started activities. Moving from zero
 * to one reports onForeground and moving back to zero reports onBackground, and both pass
 * coldStart. coldStart is reset on each activity creation and stays true only until a second
 * activity is created, because createdCount never goes down. The counts move only when the system
 * calls the methods of callbacks.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.homework.abtest.internal.cycle.AbtestLifecycleObserver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts started activities and tells [listener] when the app comes to the foreground
 * or goes to the background.
 */
class AppForegroundTracker(@JvmField val application: Application) {
    @JvmField
    var listener: AbtestLifecycleObserver.OnAppStateChangedListener? = null

    @JvmField
    val startedCount = AtomicInteger(0)
    @JvmField
    val createdCount = AtomicInteger(0)

    // true while the first activity of the process has been the last one created
    @JvmField
    var coldStart = false

    @JvmField
    val callbacks = LifecycleCallbacks(this)

    class LifecycleCallbacks(val tracker: AppForegroundTracker) : Application.ActivityLifecycleCallbacks {

        override fun onActivityStarted(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 25685, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            // getAndIncrement returns the old value, so only the start that lifts the count from 0
            // to 1 reports foreground. For example, when the app opens activity A, createdCount
            // goes 0 to 1 and makes coldStart true, then startedCount goes 0 to 1 and calls
            // onForeground(true).
            if (tracker.startedCount.getAndIncrement() == 0) {
                tracker.listener?.onForeground(tracker.coldStart)
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 25686, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            // decrementAndGet returns the new value, so only the stop that brings the count to 0
            // reports background. For example, with A and B started (count 2), stopping A leaves 1
            // and nothing happens, and stopping B reaches 0 and calls onBackground.
            if (tracker.startedCount.decrementAndGet() == 0) {
                tracker.listener?.onBackground(tracker.coldStart)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 25689, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 25688, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, outState), this, changeQuickRedirect, false, 25690, arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 25691, arrayOf<Class<*>>(Activity::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 25687, arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            // Only the first creation sees 0 here. Once activity B is created, coldStart is false
            // for every later event.
            tracker.coldStart = (tracker.createdCount.getAndIncrement() == 0)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
