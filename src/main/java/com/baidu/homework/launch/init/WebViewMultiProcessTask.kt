/*
 * Launch task with priority 0 that calls WebViewProcessFix.fixWebViewDataDirs, unless a Robust
 * patch takes over run.
 */
package com.baidu.homework.launch.init

import com.baidu.homework.common.utils.WebViewProcessFix
import com.homework.launchmanager.task.SimpleLaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebViewMultiProcessTask : SimpleLaunchTask("WebViewMultiProcessTask") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is the same priority as ApmInsightInitTask.
     */
    override fun getPriority() = 0

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0),
                this, changeQuickRedirect, false, 19877, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        WebViewProcessFix.fixWebViewDataDirs()
    }
}
