package com.baidu.homework.common.video.multiple.util

import android.text.TextUtils
import com.homework.abtest.ABTestManager
import com.dradenor.gson.GsonUtils

/**
 * 域名配置提供类
 * 从 abtest 中获取多主域名配置，基于最新的 host 动态匹配域名列表
 */
object PlayerDomainProvider {

    /**
     * 从 abtest 中获取多主域名配置
     * @return 多主域名配置数据，如果 abtest 未命中或类型不匹配则返回 null
     */
    private fun loadMultiDomainConfig(): PlayerMultiDomainData? {
        // Config is re-read on every lookup; only items of type "5" are parsed, anything else
        // yields null.
        val abTestValue =
                ABTestManager.AbTestClient.getAbItem("player_multiple_domain")
        if (abTestValue != null && abTestValue.type == "5") {
            return GsonUtils.fromJsonSafe(abTestValue.value, PlayerMultiDomainData::class.java)
        }
        return null
    }

    /**
     * 从 host 中提取匹配的域名列表（abtest 多主域名模式）
     * 遍历 multiDomainConfig，找到 host 匹配的 PlayerDomainData，取其 fallback 列表
     * @param host 请求 URL 中的 host（如 "127.0.0.1:21861"）
     * @return 域名列表，host 为空返回 null，未命中返回空列表
     */
    fun getDomainsForHost(host: String?): List<PlayerDomain>? {
        // Null means no host; an empty list means no match.
        if (host.isNullOrEmpty()) return null
        val multiDomainConfig = loadMultiDomainConfig()
        val hostConfigs = multiDomainConfig?.host
        val domains = mutableListOf<PlayerDomain>()
        if (hostConfigs.isNullOrEmpty()) return domains
        // 遍历多主域名配置，找到第一个 host 匹配的项
        var fallbackDomains: List<String>? = null
        for (it in hostConfigs) {
            // Exact match including any port; first matching entry wins.
            if(TextUtils.equals(host, it.host.orEmpty())){
                fallbackDomains = it.fallback
                break
            }
        }
        // 将域名列表转为 PlayerDomain 并返回
        if (!fallbackDomains.isNullOrEmpty()) {
            for (domainStr in fallbackDomains) {
                // Empty or unparsable entries are dropped; duplicates are kept, each starting at
                // priority 0.
                if (!domainStr.isNullOrEmpty() && DomainUtils.isValidDomain(domainStr)) {
                    domains.add(PlayerDomain(domainStr, 0))
                }
            }
        }
        return domains
    }

}
