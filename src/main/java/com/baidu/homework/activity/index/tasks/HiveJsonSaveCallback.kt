package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.startup.BridaNoTemplateUpdateTask
import com.meituan.robust.PatchProxy
import ad.click.HiveFileCache
import app.stat.NlogStat

/**
 * 保存缓存报告统计
 */
class HiveJsonSaveCallback : (String, String) -> Unit {

    override fun invoke(address: String, filePath: String) {
        if (PatchProxy.proxy(arrayOf<Any>(address, filePath), null, BridaNoTemplateUpdateTask.changeQuickRedirect, true, 3912, arrayOf<Class<*>>(String::class.java, String::class.java), Unit::class.java).isSupported) return

        val fileCache = HiveFileCache

        fileCache.saveFilePath(address, filePath)
        // The check runs once per save, so evictOldest is called at most once per call, for
        // example when a save brings the count to 129.
        if (HiveFileCache.getCacheCount() > 128) fileCache.evictOldest()

        NlogStat.logStatEvent("BRIDANO_JSON_SUCCESS")
    }
}
