/*
 * Sets up hot-fix handling once per process. The constructor loads any cached patch in the
 * background, posts a first update check to HotFixManager's handler and registers a local receiver
 * for HOTFIX_MAIN_FILTER. After that, each activity stop also requests a check, throttled through
 * the shared lastCheckTime. HotFixLoader is the shared path into Robust, building a PatchExecutor
 * from HotFixPatchManipulator and HotFixCallback.
 */
package com.baidu.homework.hotfix

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.IntentFilter
import android.os.Bundle
import android.os.Message
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.PatchExecutor
import com.baidu.homework.common.task.TaskExecutor
import java.io.File

class HotFixManager2 (application: Application) {

    val receiver: HotFixMainBroadcastReceiver?

    init {
        application.registerActivityLifecycleCallbacks(object :Application.ActivityLifecycleCallbacks {

            // Every stop of any activity can trigger a check, but scheduleHotFix drops calls
            // inside its 30-minute window.
            override fun onActivityStopped(activity: Activity) {
                scheduleHotFix(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })

        // 启动后 先按已经存的pathName 加载一下旧的 hotfix jar
        initAndcheckPatch(application)

        scheduleHotFix(application)
        val localBroadcastManager = LocalBroadcastManager.getInstance(application)
        receiver = HotFixMainBroadcastReceiver()

        localBroadcastManager.registerReceiver(
            receiver,
            IntentFilter("HOTFIX_MAIN_FILTER")
        )
    }

    fun scheduleHotFix(context: ContextWrapper) {
        val currentTime = System.currentTimeMillis();
        // The window is 1,800,000 ms, and lastCheckTime starts at 0, so the first call always
        // posts. A call 29 minutes after the last post returns early, while one at 31 minutes
        // posts again.
        if (currentTime - lastCheckTime <= 30 * 60 * 1000) {
            // 30min 内不重复提交
            return;
        }
        lastCheckTime = currentTime;
        Message.obtain(HotFixManager.getInstance(context).handler, 10001).sendToTarget();
    }

    private fun initAndcheckPatch(application: Application) {
        // 启动时尝试加载一次可用的hotfix
        val sharedPreferences =
            PreferenceHelper.getOutPreferences("HotFixService")
        // When no time was saved this is 0, and the cleanup task then looks for a jar named with
        // 0.
        val jarTime = sharedPreferences.getInt("KEY_HOTFIX_JAR_TIME", 0)
        TaskExecutor.execute(HotFixCleanupTask(application, jarTime, this))
    }

    class HotFixLoader{

        fun getCacheDir2(): String {
            return cacheDir
        }

        fun applyPatch(context: Context, path: String) {
            val patchManipulate = HotFixPatchManipulator()
            patchManipulate.path = path
            val robustCallBack = HotFixCallback()
            val robust = PatchExecutor(context, patchManipulate, robustCallBack)
            // PatchExecutor is a Thread in Robust, so start() returns at once and results arrive
            // through HotFixCallback.
            robust.start()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        var lastCheckTime = 0L

        var instance: HotFixManager2? = null

        /**
         * Synchronized so concurrent callers get one instance, and with it one set of lifecycle
         * callbacks and one receiver.
         */
        @Synchronized
        fun init(application: Application) {
            if (instance == null) {
                instance = HotFixManager2(application)
            }
        }

        val loader = HotFixLoader()

        /**
         * Ends with a separator so file names can be appended directly; it is read from
         * BaseApplication when the companion is first used.
         */
        val cacheDir: String = BaseApplication.getApplication().cacheDir.absolutePath + File.separator
    }
}
