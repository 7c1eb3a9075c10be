package com.baidu.homework.common.utils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * DNS 预解析工具
 */
object DnsPrefetcher {

    /**
     * 预热指定域名的 DNS 解析
     * @param hostname 需预热的域名
     */
    fun prefetchDns(hostname: String) {
        // The lookup blocks, so it runs in a coroutine. Nothing ties it to a lifecycle.
        GlobalScope.launch {
            try {
                // 调用 InetAddress.getAllByName 会触发系统的 DNS 解析
                java.net.InetAddress.getAllByName(hostname)
            } catch (e: Exception) {
                // Failures are only logged. The resolved addresses are discarded either way.
                com.dradenor.log.SLog.e("DnsPrefetch", e)
            }
        }
    }
}
