/*
 * Launch task with priority 0 that passes the application to CrashReporter.initApmInsight, unless
 * a Robust patch takes over run.
 */
package com.baidu.homework.launch.init

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.CrashReporter
import com.homework.launchmanager.task.SimpleLaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ApmInsightInitTask : SimpleLaunchTask("ApmInsightInitTask") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect,
                false, 19850, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        CrashReporter.initApmInsight(BaseApplication.getApplication())
    }
}
