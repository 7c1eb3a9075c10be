/*
 * Startup task that, unless it is patched, asks DnsPrefetcher to resolve one fixed host name
 * before it is used.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.common.utils.DnsPrefetcher
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DnsPrefetchTask : LaunchTask(3000, "dnsPrefetch") {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        // When a patch claims this method, the prefetch is skipped entirely.
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4139, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        DnsPrefetcher.prefetchDns("search.app.example")
    }
}
