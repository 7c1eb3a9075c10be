/*
 * Resolves all addresses of a host name ahead of use, discarding them and logging any exception.
 */
package com.baidu.homework.common.utils

import com.dradenor.log.SLog
import java.net.InetAddress

/**
 * 在协程中对域名做 DNS 预取
 */
suspend fun DnsPrefetchCoroutine(hostname: String) {
    try {
        InetAddress.getAllByName(hostname)
    } catch (e: Exception) {
        SLog.e("DnsPrefetch", e)
    }
}
