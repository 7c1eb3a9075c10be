/*
 * Initialises HybridWebViewSdk with a WebCommonDelegate, then sets up HybridManager with a preload
 * config and a router provider. The SDK init comes first and the manager setup second. The config
 * enables caching for the "knowledge" module.
 */
package com.baidu.homework.launch.init

import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.WebCommonDelegate
import com.baidu.homework.router.ZybRouterProvider
import com.homework.launchmanager.task.BaseLaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.export.HybridManager
import com.syronix.export.PreloadConfig
import com.syronix.hybrid.HybridWebViewSdk

class HybridInitTask : BaseLaunchTask("HybridInitTask") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19873, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        HybridWebViewSdk.init(WebCommonDelegate())

        val builder = PreloadConfig.HybridRequestBuilder()
            .enableCache(true).setModule("knowledge")
        // format fills %s, giving the tag "homework_knowledge".
        val tag = "homework_%s".format("knowledge")
        // Only the "html" extension is listed. ZybRouterProvider is built from the application
        // context.
        HybridManager.getInstance().setup(builder.setTag(tag)
            .setExtensions(arrayOf("html")).build(),
            ZybRouterProvider(BaseApplication.getApplication()))
    }
}
