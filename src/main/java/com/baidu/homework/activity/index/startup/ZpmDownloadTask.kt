/*
 * Starts the ZPM template download at launch and swallows anything it throws, so a failure never
 * escapes execute.
 */
package com.baidu.homework.activity.index.startup

import com.baidu.homework.base.ZpmDownloader
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * zpm 模版下载，异常忽略
 */
class ZpmDownloadTask : LaunchTask(3000, "zpmDownload") {

    override fun execute() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 4177, arrayOf(), Void.TYPE).isSupported) return
        // Catching Throwable, not just Exception, also keeps errors thrown by startDownload from
        // reaching the launch manager.
        try {
            ZpmDownloader.startDownload()
        } catch (ignored: Throwable) {}
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
