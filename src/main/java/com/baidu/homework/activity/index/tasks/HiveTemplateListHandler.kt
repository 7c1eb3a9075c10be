package com.baidu.homework.activity.index.tasks

import com.baidu.homework.activity.index.startup.BridaNoTemplateUpdateTask
import com.baidu.homework.hive.HKTemplateInfo
import com.meituan.robust.PatchProxy
import ad.click.TemplateFetcher

/**
 * 模板列表回调：逐个下载模板
 */
class HiveTemplateListHandler(val downloader: BridaNoTemplateUpdateTask) : (List<HKTemplateInfo>) -> Unit {
    override fun invoke(templateList: List<HKTemplateInfo>) {
        // When the list-level proxy reports supported, no downloads start, and an empty list also
        // starts none.
        if (PatchProxy.proxy(arrayOf<Any>(downloader, templateList), null, BridaNoTemplateUpdateTask.changeQuickRedirect, true, 3917, arrayOf<Class<*>>(BridaNoTemplateUpdateTask::class.java, List::class.java), Unit::class.java).isSupported) {
            return
        }

        templateList.forEach { templateInfo ->
            if (PatchProxy.proxy(arrayOf<Any>(downloader, templateInfo), null, BridaNoTemplateUpdateTask.changeQuickRedirect, true, 3916, arrayOf<Class<*>>(BridaNoTemplateUpdateTask::class.java, HKTemplateInfo::class.java), Unit::class.java).isSupported) {
                // return@forEach skips only this entry; the remaining entries are still fetched.
                return@forEach
            } else {
                val address = templateInfo.address
                val updateId = templateInfo.updateId
                val successCallback = HiveDownloadSuccessCallback(downloader, templateInfo)
                val failureCallback = HiveDownloadFailureCallback(downloader, templateInfo)

                // A new TemplateFetcher is created for each entry, and it receives the address and
                // update id that the callbacks later turn into a cache key.
                TemplateFetcher().fetchTemplate(address, updateId, successCallback, failureCallback)
            }
        }
    }
}
