/*
 * Loads backup CDN host rules from the disk file first. It then fetches from the network when the
 * disk copy is missing or older than the configured validity. The caller's callback fires once
 * with the disk result, possibly null, and may fire again with fresh network rules. Network
 * results that arrive are written back to the same file.
 */
package com.dradenor.net.cdn.loader

import com.dradenor.net.cdn.bean.CDNBackHostRules
import com.dradenor.net.cdn.config.ICDNConfig
import com.dradenor.net.cdn.util.CDNUtil
import java.io.File

/**
 * 默认策略：
 * 1.从磁盘加载备份策略
 * 2.如果中途发现过期，从网络加载策略
 * 3.将备份策略保存到磁盘
 */
open class DefaultBackHostRulesLoader(private val mConfig: ICDNConfig) : ICDNBackHostRulesLoader {

    /**
     * Resolved once at construction, so every load and save uses the same file.
     */
    private val filePath: String = mConfig.diskBackHostRulesPath()

    private fun getCDNVersion(rules: CDNBackHostRules?): String? {
        return if (rules == null) "" else rules.version
    }

    private fun loadFromNetIfNeeded(
        rulesFromDisk: CDNBackHostRules?,
        callback: ICDNBackHostRulesLoader.OnLoadFinishCallback
    ) {
        // A null disk copy also triggers the fetch. Fresh disk rules skip it, and the caller gets
        // only the disk callback.
        if (rulesFromDisk == null || rulesFromDisk.isDiskRuleOutDate(mConfig.dataValidateTime())) {
            val cdnVersion = getCDNVersion(rulesFromDisk)
            val netLoader = CDNSwitchNetLoader(mConfig.apiUrl(), cdnVersion)
            netLoader.load(callback)
        }
    }


    override fun load(onLoadFinish: ICDNBackHostRulesLoader.OnLoadFinishCallback) {
        loadFromDisk(object : ICDNBackHostRulesLoader.OnLoadFinishCallback {

            override fun onLoadFinish(rulesFromDisk: CDNBackHostRules?) {
                onLoadFinish.onLoadFinish(rulesFromDisk)
                loadFromNetIfNeeded(rulesFromDisk, object : ICDNBackHostRulesLoader.OnLoadFinishCallback {

                    override fun onLoadFinish(rules: CDNBackHostRules?) {
                        if (rules == null) {
                            return
                        }
                        // For a 304, the disk rules are kept, their update time is bumped and they
                        // are saved, with no second callback to the caller.
                        if (rulesFromDisk != null && rules.isJustUpdateTime()) {
                            rulesFromDisk.setUpdateTime(System.currentTimeMillis())
                            saveToDisk(rulesFromDisk)
                        } else if (rules.isValidate()) {
                            onLoadFinish.onLoadFinish(rules)
                            saveToDisk(rules)
                        }
                    }
                })
            }
        })
    }

    /**
     * Invalid rules, failed directory creation and failed writes are printed and dropped; the
     * method never throws.
     */
    fun saveToDisk(rules: CDNBackHostRules) {
        try {
            if (!rules.isValidate()) {
                throw RuntimeException("cdnswitch: rulesMap is empty")
            }
            val file = File(filePath)
            val parentFile = file.parentFile
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                throw RuntimeException("cdnswitch: mkdir failed when save rules to disk")
            }
            CDNUtil.writeFile(file, rules.toJson())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun loadFromDisk(callback: ICDNBackHostRulesLoader.OnLoadFinishCallback) {
        var result: String? = ""
        try {
            val file = File(filePath)
            if (file.exists()) {
                result = CDNUtil.readFile(file)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // A missing file, a read error or an empty file all report null, which makes load fetch
        // from the network.
        if (result.isNullOrEmpty()) {
            callback.onLoadFinish(null)
            return
        }
        var rules: CDNBackHostRules? = null
        try {
            rules = CDNBackHostRules.fromJson(result)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        // Content that fails to parse is reported as null, the same as a missing file.
        callback.onLoadFinish(rules)
    }
}
