/*
 * Counts started activities to tell a listener when the app as a whole enters the foreground or
 * the background, and records whether the most recent activity creation was the first in the
 * process. The callbacks object feeds these counters; register attaches it to the Application, and
 * unregister detaches it. Started and stopped events move foregroundActivities, and only its steps
 * between 0 and 1 reach the listener. Each method first passes its arguments to PatchProxy.proxy
 * and returns at once when the result isSupported.
 */
package com.homework.abtest.internal.cycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.atomic.AtomicInteger

class AbtestLifecycleObserver(val application: Application) {
    private var onAppStateChangedListener: OnAppStateChangedListener? = null

    private var isForeground = false

    /**
     * Number of activities between onActivityStarted and onActivityStopped; going from 0 to 1
     * means foreground, and going from 1 to 0 means background.
     */
    private val foregroundActivities = AtomicInteger(0)
    private var isApplicationRoot = false
    /**
     * Counts onActivityCreated calls and is never decremented, so isApplicationRoot is false from
     * the second creation on.
     */
    private val applicationRoot = AtomicInteger(0)
    val callbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 22314,
                        arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
                    return
                }
                // getAndIncrement returns the value before the increment: the first creation sees
                // 0 and sets true, and the second sees 1 and sets false.
                isApplicationRoot = applicationRoot.getAndIncrement() == 0
            }

            override fun onActivityStarted(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 22312,
                        arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // Only the step from 0 fires onForeground. Starting a second activity while one is
                // visible moves the count from 1 to 2 and stays silent. The listener gets
                // isApplicationRoot as the latest onActivityCreated left it.
                if (foregroundActivities.getAndIncrement() == 0) {
                    isForeground = true
                    onAppStateChangedListener?.onForeground(isApplicationRoot)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 22315,
                        arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 22316,
                        arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 22313,
                        arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
                // decrementAndGet returns the new value. When moving between activities, Android
                // starts the new one before stopping the old, so the count goes 1, 2, 1 and no
                // background event fires.
                if (foregroundActivities.decrementAndGet() == 0) {
                    isForeground = false
                    onAppStateChangedListener?.onBackground(isApplicationRoot)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity, outState), this, changeQuickRedirect, false, 22317,
                        arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
                    return
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 22318,
                        arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
                    return
                }
            }
        }

    /**
     * Replaces any earlier listener; transitions counted before this call are not replayed.
     */
    fun setOnAppStateChangedListener(l: OnAppStateChangedListener) {
        if (PatchProxy.proxy(arrayOf<Any?>(l), this, changeQuickRedirect, false, 22309,
                arrayOf<Class<*>>(OnAppStateChangedListener::class.java), Void.TYPE).isSupported) {
            return
        }
        this.onAppStateChangedListener = l
    }

    /**
     * Counting begins only here, so activities already created or started before this call are not
     * included in either counter.
     */
    fun register() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22310,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Counters keep their values after detaching, and a later register resumes from them.
     */
    fun unregister() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 22311,
                arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Told when the app comes to the foreground or goes to the background; isApplicationRoot is
     * true while the first activity of the process is the only one created so far.
     */
    interface OnAppStateChangedListener {
        fun onForeground(isApplicationRoot: Boolean)

        fun onBackground(isApplicationRoot: Boolean)
    }

    companion object {
        // Robust 热修复补丁入口
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
