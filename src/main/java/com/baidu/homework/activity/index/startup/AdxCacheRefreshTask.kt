/*
 * Runs as a launch task whose execute hands straight off to the AdxModuleHelper singleton so it
 * refreshes the ADX cache.
 */
package com.baidu.homework.activity.index.startup

import android.app.Activity
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.imp.splash.AdxModuleHelper

/**
 * 刷新广告缓存
 */
class AdxCacheRefreshTask(val activity: Activity?) : LaunchTask(100000, "doRefreshADXCache") {
    override fun execute() {
        // When an installed Robust patch reports it handled this call, execute returns here and
        // the refresh is skipped.
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4171, arrayOf(), Void.TYPE).isSupported) return
        AdxModuleHelper.getInstance().doRefreshADXCache()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
