package com.baidu.homework.common.video.multiple.util

import android.net.Uri
import java.net.URI
import java.net.URISyntaxException

object DomainUtils {

    /**
     * 判断域名是否合法
     * @param domain 域名或 IP 字符串
     * @return 是否为合法域名/IP
     */
    fun isValidDomain(domain: String): Boolean {
        return try {
            val uri = URI("http://$domain")
            // 只要能构造出有效的 URI 且有 host，就认为合法
            uri.host != null
        } catch (e: URISyntaxException) {
            false
        }
    }

    /**
     * 从域名列表中选择最佳域名（同时只返回一个域名）
     * 使用优先级排序：priority 数值最小的域名优先返回，选中后其 priority 加一
     * @param domains 域名列表
     * @return 选中的域名
     */
    fun pickBestDomain(domains: MutableList<PlayerDomain>?): String? {
        if (domains.isNullOrEmpty()) {
            return null
        }
        // Sorts the caller's list in place; ties keep order, so equal domains are picked in turn.
        domains.sortBy { it.priority }
        val picked = domains[0]
        picked.priority++
        return picked.domain
    }

    /**
     * 从 videoUrl 中提取 host（不含端口）
     * 如 "http://127.0.0.1:1086/xxx" 返回 "127.0.0.1"
     */
    fun extractHost(url: String?): String? {
        // Empty input gives "", a host-less URL gives null.
        if (url.isNullOrEmpty()) {
            return ""
        }
        return try {
            Uri.parse(url).host
        } catch (e: Exception) {
            ""
        }
    }
}
