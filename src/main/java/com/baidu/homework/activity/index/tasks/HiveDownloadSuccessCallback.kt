package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.startup.BridaNoTemplateUpdateTask
import com.baidu.homework.hive.HKTemplateInfo
import com.meituan.robust.PatchProxy
import ad.click.HiveFileCache

/**
 * 单个文件下载成功回调
 *
 */
class HiveDownloadSuccessCallback(val downloader: BridaNoTemplateUpdateTask, val templateInfo: HKTemplateInfo) : (String, Boolean) -> Unit {
    override fun invoke(filePath: String, isSaved: Boolean) {
        // isSaved goes into the PatchProxy argument array as a byte, 1 or 0. When the proxy
        // reports supported, successCallback is not called.
        if (PatchProxy.proxy(arrayOf<Any>(downloader, templateInfo, filePath, (if (isSaved) 1 else 0).toByte()), null, BridaNoTemplateUpdateTask.changeQuickRedirect, true, 3914, arrayOf<Class<*>>(BridaNoTemplateUpdateTask::class.java, HKTemplateInfo::class.java, String::class.java, java.lang.Boolean.TYPE), Unit::class.java).isSupported) {
            return
        } else {
            val cacheFile = HiveFileCache
            val saveFile = downloader.successCallback
            val address = templateInfo.address
            val updateId = templateInfo.updateId
            // The key and file path passed to successCallback match the address and filePath
            // arguments that HiveJsonSaveCallback takes.
            val cachePath = cacheFile.appendTimestamp(address, updateId)
            // successCallback gets the key and the downloaded file path; isSaved is not passed on.
            saveFile.invoke(cachePath, filePath)
        }
    }
}
