package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.startup.BridaNoTemplateUpdateTask
import com.baidu.homework.common.net.NetException
import com.baidu.homework.hive.HKTemplateInfo
import com.meituan.robust.PatchProxy
import ad.click.HiveFileCache

/**
 * 失败回调
 *
 */
class HiveDownloadFailureCallback(val downloader: BridaNoTemplateUpdateTask, val templateInfo: HKTemplateInfo) : (NetException) -> Unit {
    override fun invoke(e: NetException) {
        // If PatchProxy reports the call as supported, errorCallback is not called.
        if (PatchProxy.proxy(arrayOf<Any>(downloader, templateInfo, e), null, BridaNoTemplateUpdateTask.changeQuickRedirect, true, 3915, arrayOf<Class<*>>(BridaNoTemplateUpdateTask::class.java, HKTemplateInfo::class.java, NetException::class.java), Unit::class.java).isSupported) {
            return
        } else {
            val cacheFile = HiveFileCache
            val retryFailure = downloader.errorCallback
            val address = templateInfo.address
            val updateId = templateInfo.updateId
            // The key comes from HiveFileCache.appendTimestamp, the same call the success path
            // uses, so both paths key a template the same way.
            val appended = cacheFile.appendTimestamp(address, updateId)
            // errorCallback gets the key and the failure exception.
            retryFailure.invoke(appended, e)
        }
    }
}
