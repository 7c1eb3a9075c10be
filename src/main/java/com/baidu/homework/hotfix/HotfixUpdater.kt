/*
 * Loads hot patches and schedules update checks for the whole app through one shared instance. On
 * creation it loads the downloaded patch that matches the current APK hash and the stored jar time
 * on a TaskExecutor task, and deletes the other temporary patch jars. It then runs a first check
 * and registers a local broadcast receiver. Each stopped activity requests another check,
 * throttled by the shared lastCheckTime. stop unregisters that receiver and stops HotFixManager.
 */
package com.baidu.homework.hotfix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.task.Task2
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.utils.PreferenceUtil
import com.meituan.robust.PatchExecutor
import com.meituan.robust.RobustApkHashUtils
import java.io.File

class HotfixUpdater private constructor(application: Application) {

    /**
     * Kept so stop can unregister the same receiver object.
     */
    private var receiver: HotFixMainBroadcastReceiver? = null

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // An activity going to the background requests a check, subject to the throttle in
            // checkHotFix.
            override fun onActivityStopped(activity: Activity) {
                checkHotFix(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStarted(activity: Activity) {
            }
        })
        startCheckLocalJar(application)
        // While lastCheckTime is still 0, this first check passes the interval test.
        checkHotFix(application)
        val localBroadcastManager = LocalBroadcastManager.getInstance(application)
        receiver = HotFixMainBroadcastReceiver()
        val filter = IntentFilter("HOTFIX_MAIN_FILTER")
        receiver?.let {
            localBroadcastManager.registerReceiver(it, filter)
        }
    }

    // 两次检查之间至少间隔 MIN_CHECK_INTERVAL
    private fun checkHotFix(context: Context) {
        // MIN_CHECK_INTERVAL is 1,800,000 ms (30 minutes), and the comparison is strict, so a call
        // exactly 1,800,000 ms after the last check is skipped. The timestamp is set before the
        // check starts.
        if (System.currentTimeMillis() - lastCheckTime > MIN_CHECK_INTERVAL) {
            lastCheckTime = System.currentTimeMillis()
            HotFixManager.getInstance(context).startCheckHotFix()
        }
    }

    // 删除目录下除 name 以外的所有临时补丁文件
    private fun deleteFiles(file: File?, name: String) {
        if (file != null) {
            val children = file.list()
            if (children != null) {
                for (child in children) {
                    // Only names ending in _temp.jar are deleted, and the kept file must match
                    // name exactly, so files without that suffix stay.
                    if (!TextUtils.equals(child, name) && child.endsWith("_temp.jar")) {
                        File(file, child).delete()
                    }
                }
            }
        }
    }

    // 加载本地已下载的补丁，并清理其余的临时补丁文件
    private fun startCheckLocalJar(context: Context) {
        // A missing jar time reads as 0, so the expected file is then <hash>_0_temp.jar.
        val jarTime = PreferenceUtil.getPreferences(PREFERENCE_NAME).getInt(KEY_HOTFIX_JAR_TIME, 0)
        TaskExecutor.execute(object : Task2() {
            override fun work() {
                val robustApkHash = RobustApkHashUtils.readRobustApkHash(context)
                // For example, hash abc and jarTime 5 give patchName abc_5 and the file
                // abc_5_temp.jar under PATCH_PATH.
                val patchName = robustApkHash + "_" + jarTime
                val tempName = patchName + "_temp.jar"
                val pathName = PATCH_PATH + tempName
                HotFixManager.log("robustApkHash :$robustApkHash, pathName :$pathName")
                // A patch is loaded only if this temp jar exists, and loadPatch receives the path
                // without the _temp.jar suffix.
                if (File(pathName).exists()) {
                    HotFixManager.log("file.exists() ")
                    val path = PATCH_PATH + patchName
                    if (!TextUtils.isEmpty(path)) {
                        loadPatch(context, path)
                    }
                }
                deleteFiles(File(PATCH_PATH), tempName)
            }
        })
    }

    companion object {

        /**
         * Shared by every checkHotFix call and holds the time in epoch milliseconds of the last
         * check that started.
         */
        var lastCheckTime: Long = 0L

        private var instance: HotfixUpdater? = null

        private const val MIN_CHECK_INTERVAL = 30 * 60 * 1000

        const val PREFERENCE_NAME = "HotFixService"

        const val EVENT_NAME = "hotfix"

        const val KEY_HOTFIX_JAR_TIME = "KEY_HOTFIX_JAR_TIME"

        val PATCH_PATH = BaseApplication.getApplication().cacheDir.absolutePath + File.separator

        @Synchronized
        fun createSingleton(application: Application) {
            // Synchronized so that concurrent first calls register the callbacks and the receiver
            // only once.
            if (instance == null) {
                instance = HotfixUpdater(application)
            }
        }

        /**
         * Each call builds a new PatchExecutor that offers the single patch at path and logs the
         * outcome.
         */
        fun loadPatch(context: Context, path: String) {
            val patchExecutor =
                PatchExecutor(context, PatchManipulateImp(path), RobustCallBackImp())
            patchExecutor.start()
        }

        fun stop(context: Context) {
            // instance is not cleared here, so a later createSingleton call does not build a new
            // updater.
            if (instance != null && instance!!.receiver != null) {
                LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(instance!!.receiver!!)
            }
            HotFixManager.getInstance(context).stop()
        }
    }

}
