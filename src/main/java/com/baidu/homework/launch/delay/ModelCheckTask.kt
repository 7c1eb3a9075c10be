/*
 * Delayed launch task that asks ModelManager to check model files twice: once with the
 * one-argument call and once with false passed as the second argument. If the native library is
 * missing, the task ends quietly.
 */
package com.baidu.homework.launch.delay

import com.baidu.homework.base.BaseApplication
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.recognition.ModelManager

class ModelCheckTask : LaunchTask(3000, "CheckModelDelayTask") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect,
                        false, 19839, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }

        // If the first call throws UnsatisfiedLinkError, the second call never runs, and the catch
        // drops the error without logging it.
        try {
            ModelManager.checkModelFileNative(BaseApplication.getApplication())
            ModelManager.checkModelFileNative(BaseApplication.getApplication(), false)
        } catch (ignore: UnsatisfiedLinkError) {}

    }
}
