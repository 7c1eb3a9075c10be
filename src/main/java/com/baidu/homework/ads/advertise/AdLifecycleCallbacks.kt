/*
 * Watches activity lifecycles to show a resume splash screen when the app returns from the
 * background. onActivityStarted and onActivityStopped keep a count of started activities. When a
 * stop drops the count to zero, the time is recorded, unless isAppOnForeground reports the process
 * as still visible. When the next start brings the count to one with a time recorded, canJump runs
 * its checks, jumpResumeSplashActivity opens AdResumeSplashActivity, and the time is then cleared.
 */
package com.baidu.homework.ads.advertise

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.baidu.homework.common.utils.NetUtils
import com.baidu.homework.common.utils.ProcessUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AdLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Milliseconds from System.currentTimeMillis at the last move to background; 0 means nothing
     * is pending.
     */
    private var mToBackgroundTime: Long = 0
    /**
     * Counts activities between onStart and onStop. A new activity normally starts before the
     * previous one stops, so switching screens goes 1, 2, 1 and never reaches 0.
     */
    private var mStartedActivityCount = 0

    /**
     * Runs the checks in order and stops at the first failure, showing a debug toast that names
     * the reason; only passing every check gives true. A null activity skips the exclusion-list
     * check and the process check.
     */
    private fun canJump(activity: Activity?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 14356, arrayOf<Class<*>>(Activity::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            if (!NetUtils.isNetworkConnected()) {
                ZybAdManager.debugToast(activity, "不跳转闪屏页: 无网络")
                return false
            }
            if (mToBackgroundTime <= 0) {
                ZybAdManager.debugToast(activity, "不跳转闪屏页: 首次退后台")
                return false
            }
            val config = ZybAdManager.getResumeSplashConfig()
            if (!config.isOpen()) {
                ZybAdManager.debugToast(activity, "不跳转闪屏页: 接口未配置")
                return false
            }
            val notShowList = config.notShowList
            // Matches on the exact runtime class, so a subclass of a listed activity is not
            // excluded.
            if (notShowList != null && notShowList.isNotEmpty() && activity != null && notShowList.contains(activity.javaClass as Class<out Activity?>)) {
                ZybAdManager.debugToast(activity, "不跳转闪屏页: 白名单页面")
                return false
            }
            val currentProcessName = activity?.packageName
            val tagentProcessName = ProcessUtils.getCurrentProcessName(activity)
            // Compares the package name with the current process name. For package "com.app"
            // running in process "com.app:push", "com.app".endsWith("com.app:push") is false, so
            // there is no jump.
            if (currentProcessName != null && !currentProcessName.endsWith(tagentProcessName)) {
                ZybAdManager.debugToast(activity, "不跳转闪屏页: 非主进程")
                return false
            }
            // Both times are in milliseconds, so resumeInterval is read as milliseconds. With an
            // interval of 30000, returning after 10 seconds gives 10000 < 30000, so there is no
            // jump.
            if (System.currentTimeMillis() - mToBackgroundTime < config.resumeInterval) {
                ZybAdManager.debugToast(activity, "不跳转闪屏页: 未超过时间限制")
                return false
            }
            ZybAdManager.debugToast(activity, "跳转闪屏页")
            return true
        }
    }

    private fun isAppOnForeground(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14362, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // Any failure counts as background, which leaves the time recorded in
            // onActivityStopped in place.
            try {
                val appProcessInfo = ActivityManager.RunningAppProcessInfo()
                ActivityManager.getMyMemoryState(appProcessInfo)
                // 100: foreground, 200: visible
                return appProcessInfo.importance == 100 || appProcessInfo.importance == 200
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
    }

    /**
     * resolveActivity guards startActivity, so nothing is launched when no activity matches the
     * intent, and overridePendingTransition(0, 0) removes the switch animation. Errors are logged
     * and swallowed, so the started activity carries on.
     */
    private fun jumpResumeSplashActivity(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 14355, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        val intent = Intent(activity, AdResumeSplashActivity::class.java)
        try {
            if (intent.resolveActivity(activity.packageManager) != null) {
                AdLogger.log("$this jumpResumeSplashActivity start AdResumeSplashActivity")
                activity.startActivity(intent)
                activity.overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdLogger.log("$this jumpResumeSplashActivity error: ${e.message}")
        }

    }

    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 14354, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The count is incremented before the check, so the first activity shown after background
        // sees a count of 1.
        mStartedActivityCount++
        AdLogger.log("$this onActivityStarted mToBackgroundTime: $mToBackgroundTime, mStartedActivityCount: $mStartedActivityCount act: ${activity.javaClass.simpleName}")
        if (mToBackgroundTime > 0 && mStartedActivityCount == 1) {
            if (canJump(activity)) {
                jumpResumeSplashActivity(activity)
            }
            // The time is cleared whether or not the splash was shown, so only the first start
            // after background is considered.
            mToBackgroundTime = 0
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 14359, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
        // The count is not clamped, so it stays in step only if this instance saw every matching
        // onActivityStarted.
        mStartedActivityCount--
        AdLogger.log("$this onActivityStopped mStartedActivityCount--: $mStartedActivityCount  act: ${activity.javaClass.simpleName}")
        // The time is recorded before the foreground check below, which may clear it again.
        if (mStartedActivityCount == 0) {
            mToBackgroundTime = System.currentTimeMillis()
            AdLogger.log("$this onActivityStopped record mToBackgroundTime: $mToBackgroundTime")
        }

        // Still in the foreground although the count dropped to zero: not a move to background.
        if (mStartedActivityCount == 0 && isAppOnForeground()) {
            AdLogger.log("$this onActivityStopped fixed! mStartedActivityCount: $mStartedActivityCount")
            // The count stays at zero; mToBackgroundTime is cleared, so the next start shows no
            // splash.
            mToBackgroundTime = 0
        }
    }

    /**
     * This and the remaining callbacks only give a patch the chance to run and otherwise do
     * nothing.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 14353, arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 14361, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 14358, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 14357, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, outState), this, changeQuickRedirect, false, 14360, arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
