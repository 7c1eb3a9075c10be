/*
 * Counts started activities to tell when the app leaves the foreground and comes back, and on
 * return opens AdResumeSplashActivity. onActivityStopped stamps the time when the count falls to
 * zero. The next onActivityStarted that brings it back to one asks canJump, which checks network,
 * the ZybAdManager resume-splash config, its excluded pages, the process and the elapsed time. If
 * all pass, jumpResumeSplashActivity starts the splash page without animation. Every method first
 * lets a Robust patch set in changeQuickRedirect take over and skip its own body.
 */
package com.dradenor.ad

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.baidu.homework.common.utils.NetUtils
import com.baidu.homework.common.utils.ProcessNameUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 *
 * 回到前台时闪屏页的跳转和判断
 *
 */
class AdLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    // 当前启动的Activity的个数
    private var mStartedActivityCount : Int = 0
    // 退到后台的时间
    private var mToBackgroundTime : Long = 0

    /**
     * A count of 1 means the first started activity after the count was zero, so with a stored
     * background time this is a return from background. A start while another activity is already
     * started, such as the splash page launched here, makes the count 2 and does not jump again.
     */
    override fun onActivityStarted(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 29999, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) return
        mStartedActivityCount++
        AdLogger.log("$this onActivityStarted mToBackgroundTime: $mToBackgroundTime, mStartedActivityCount: $mStartedActivityCount " +
                "act: ${activity.javaClass.simpleName}")
          // mToBackgroundTime stays 0 until the first trip to background, so a cold start never
          // jumps.
          if (mToBackgroundTime > 0 && mStartedActivityCount == 1 && canJump(activity)) {
            jumpResumeSplashActivity(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, savedInstanceState), this, changeQuickRedirect, false, 29998, arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) return
    }

    private fun jumpResumeSplashActivity(activity: Activity) {
        if (PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 30000, arrayOf(Activity::class.java), Void.TYPE).isSupported) return
        val intent = Intent(activity, AdResumeSplashActivity::class.java)
        try {
            // resolveActivity returns null when nothing handles the intent, so startActivity is
            // skipped instead of throwing ActivityNotFoundException.
            if (null != intent.resolveActivity(activity.packageManager)) {
                AdLogger.log("$this jumpResumeSplashActivity start AdResumeSplashActivity")
                activity.startActivity(intent)
                // Passing 0 for both animations removes the transition, so the splash page appears
                // at once.
                activity.overridePendingTransition(0, 0)
            }
        } catch (e: Exception) {
            // A failure to start is only printed and logged, and the current activity stays on
            // screen.
            e.printStackTrace()
            AdLogger.log("$this jumpResumeSplashActivity error: ${e.message}")
        }
    }

    /**
     * Checks run in this order; the first one that fails shows a debug toast naming the reason and
     * returns false, and true comes back only when all pass.
     */
    private fun canJump(activity: Activity?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 30001, arrayOf<Class<*>>(Activity::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (!NetUtils.isNetworkConnected()) {
            ZybAdManager.debugToast(activity, "不跳转闪屏页: 无网络")
            return false
        }
        //第一次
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
        // Matching is by exact class, so a subclass of a listed activity is not excluded.
        if (notShowList != null && notShowList.isNotEmpty() && activity != null && notShowList.contains(activity.javaClass)) {
            ZybAdManager.debugToast(activity, "不跳转闪屏页: 白名单页面")
            return false
        }
        val packageName = activity?.packageName
        val processName = ProcessNameUtils.getProcessName(activity)
        // Skipped when activity is null. Otherwise the package name must start with the value from
        // ProcessNameUtils.getProcessName.
        if (packageName != null && !packageName.startsWith(processName)) {
            ZybAdManager.debugToast(activity, "不跳转闪屏页: 非主进程")
            return false
        }
        // Example: with resumeInterval 30000, a return 20000 ms after mToBackgroundTime gives
        // 20000 < 30000, so no splash; a gap of 30000 or more passes.
        if (System.currentTimeMillis() - mToBackgroundTime < config.resumeInterval) {
            ZybAdManager.debugToast(activity, "不跳转闪屏页: 未超过时间限制")
            return false
        }
        ZybAdManager.debugToast(activity, "跳转闪屏页")
        return true
    }


    override fun onActivityResumed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 30002, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) return
    }

    override fun onActivityPaused(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 30003, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) return
    }

    override fun onActivityStopped(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 30004, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) return
        mStartedActivityCount--
        AdLogger.log("$this onActivityStopped mStartedActivityCount--: $mStartedActivityCount  act: ${activity.javaClass.simpleName}")
        // Zero started activities means the app has gone to background; the stamp is overwritten
        // on each such trip, so canJump measures from the latest one.
        if (mStartedActivityCount == 0) {
            mToBackgroundTime = System.currentTimeMillis()
            AdLogger.log("$this onActivityStopped record mToBackgroundTime: $mToBackgroundTime")
        }
    }

    private fun isAppOnForeground(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 30007, arrayOfNulls<Class<*>>(0), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        try {
            val appProcess = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills appProcess with this process's state; FOREGROUND or VISIBLE
            // importance gives true, and any other importance or an exception gives false.
            ActivityManager.getMyMemoryState(appProcess)
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any>(activity, outState), this, changeQuickRedirect, false, 30005, arrayOf<Class<*>>(Activity::class.java, Bundle::class.java), Void.TYPE).isSupported) return
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 30006, arrayOf<Class<*>>(Activity::class.java), Void.TYPE).isSupported) return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
