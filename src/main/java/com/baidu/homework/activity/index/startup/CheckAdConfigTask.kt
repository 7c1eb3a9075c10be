/*
 * Startup task that asks AdConfigManager to fetch the ad configuration, using the application
 * context rather than an activity. A registered patch can take over execute instead.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.ads.AdConfigManager
import com.baidu.homework.base.BaseApplication
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 检查广告配置任务
 */
class CheckAdConfigTask : LaunchTask(100, "checkAdConfig") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        // PatchProxy reports isSupported when a patch has handled this call, and only otherwise
        // does the normal body run.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4133, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            AdConfigManager.fetchAdConfig(BaseApplication.getApplication())
        }
    }
}
