/*
 * Forwards create and destroy events to an AppCommonStat, but only for activities whose class
 * carries the AppMainPage annotation. The reporter may be built after the main page already
 * exists, so construction scans the running activities. It reports the first annotated one with a
 * zero delay, unless that activity is already destroyed. Later onActivityCreate calls pass the
 * annotation's delayMillis instead.
 */
package com.dradenor.doraemon.tracker.lifecycle

import android.app.Activity
import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.base.ApplicationStatus
import com.dradenor.base.annotation.AppMainPage
import com.dradenor.doraemon.tracker.dot.AppCommonStat

/**
 * 通过AppMainPage注解找到MainPage
 */
class AppMainReport(ctx: Context) : LUDotReporter {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * A single stat object receives every event from this reporter, so the create and destroy
     * calls for one activity reach the same instance.
     */
    private val launchDot: AppCommonStat = AppCommonStat(ctx)

    /**
     * This must stay below the launchDot property. Kotlin runs initializers and init blocks in
     * declaration order, so moving it above would reach launchDot before it is set.
     */
    init {
        triggerIfMainPageCreated()
    }

    private fun triggerIfMainPageCreated() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 44594, arrayOfNulls(0), Void.TYPE).isSupported) {
            return
        }
        var mainPage : Activity? = null
        // Only the first annotated activity in the running list is used; any later ones are
        // ignored.
        for (a in ApplicationStatus.getRunningActivities()) {
            if (a.javaClass.getAnnotation(AppMainPage::class.java) != null) {
                mainPage = a
                break
            }
        }
        if (mainPage != null) {
            // 6: Activity 已销毁
            if (ApplicationStatus.getStateForActivity(mainPage) == 6) {
                return
            }
            launchDot.onActivityCreate(mainPage, 0)
        }
    }

    override fun onActivityCreate(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 44595, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        var annotation: AppMainPage? = activity.javaClass.getAnnotation(AppMainPage::class.java)
        if (annotation != null) {
            launchDot.onActivityCreate(activity, annotation.delayMillis)
        }
    }

    override fun onActivityDestroy(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 44596, arrayOf(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The same annotation filter as onActivityCreate, so destroy is forwarded only for
        // main-page activities.
        if (activity.javaClass.getAnnotation(AppMainPage::class.java) != null) {
            launchDot.onActivityDestroy(activity)
        }
    }
}
