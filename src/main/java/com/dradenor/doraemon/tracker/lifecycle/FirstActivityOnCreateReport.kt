/*
 * Treats the first activity created after launch as the main page and reports it once to an
 * AppCommonStat with a 500 ms delay. A flag blocks reports for later activities. A listener on
 * every activity's state clears that flag once all activities are destroyed, so a relaunch within
 * the same process is reported again. Destroy events are forwarded for every activity, not only
 * the reported one.
 */
package com.dradenor.doraemon.tracker.lifecycle

import android.app.Activity
import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.ApplicationStatus
import com.dradenor.doraemon.tracker.dot.AppCommonStat

/**
 * 监听首个Activity被创建的方法，认为它是启动后的主页面
 */
class FirstActivityOnCreateReport(ctx: Context) : LUDotReporter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val launchDot = AppCommonStat(ctx)
    /**
     * False until the first onActivityCreate; only the listener registered in
     * addLaunchCountObserver resets it.
     */
    private var appLaunched = false
    
    init {
        addLaunchCountObserver()
    }

    private fun addLaunchCountObserver() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44599, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        // Receives every state change of any activity. For example, after opening A then B,
        // closing A leaves the flag set; closing B then leaves no live activity and clears it.
        ApplicationStatus.registerStateListenerForAllActivities { activity: Activity, status: Int ->
            if (PatchProxy.proxy(arrayOf<Any>(this@FirstActivityOnCreateReport, activity, status), null, changeQuickRedirect, true, 44600, arrayOf(FirstActivityOnCreateReport::class.java, Activity::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return@registerStateListenerForAllActivities
            }
            // 6: Activity 已销毁
            if (status == 6) {
                if (ApplicationStatus.isEveryActivityDestroyed()) {
                    appLaunched = false
                }
            }
        }
    }

    override fun onActivityCreate(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 44597, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // Example: if A is created and then B, only A is reported. After every activity is
        // destroyed, the next activity created is reported again.
        if (!this.appLaunched) {
            this.appLaunched = true
            this.launchDot.onActivityCreate(activity, 500L)
        }
    }

    override fun onActivityDestroy(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 44598, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        this.launchDot.onActivityDestroy(activity)
    }
}
