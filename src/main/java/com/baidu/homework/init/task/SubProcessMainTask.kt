/*
 * Launch task whose run sets up the IQiyuService, but only when the current process name contains
 * ":core"; in any other process it does nothing. Both run and initQiyuInCoreProcess first ask the
 * Robust PatchProxy whether a patch handles the call, and return early if it does. getPriority
 * reports 2 to the launch framework.
 */
package com.baidu.homework.init.task

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.utils.ProcessUtils
import com.homework.launchmanager.task.BaseLaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.qiyu.api.IQiyuService
import com.dradenor.router.ServiceFactory

class SubProcessMainTask : BaseLaunchTask("SubProcessMainTask") {

    /**
     * Robust reads this field to find patches for this class's methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getPriority(): Int {
        // Numerically higher than the 0 used by ApmInsightInitTask and WebViewMultiProcessTask.
        return 2
    }

    @Override
    override fun run() {
        // If the result is supported, a patch has already run in place of this body, so the
        // original work is skipped.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect,
                false, 19878, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        initQiyuInCoreProcess()
    }

    /**
     * Initializes the Qiyu service, only when running in the :core process.
     */
    private fun initQiyuInCoreProcess() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect,
                false, 19879, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val currentProcess = ProcessUtils.getCurrentProcessName(BaseApplication.getApplication())
        // The check uses contains rather than equality, so any name with ":core" in it passes, for
        // example "pkg:core".
        if (currentProcess.contains(":core")) {
            // The declared type is nullable; when no service comes back, the safe call skips
            // initialisation without an error.
            val qiyuService: IQiyuService? = ServiceFactory.getService(IQiyuService::class.java)
            qiyuService?.let { it ->
                it.configInit()
                it.maybeInit()
            }
        }
    }
}
