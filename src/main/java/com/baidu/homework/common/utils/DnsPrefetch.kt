/*
 * Resolves a hostname in the background on GlobalScope so later connections can reuse the cached
 * lookup; the returned addresses are discarded and failures are only logged.
 */
package com.baidu.homework.common.utils

import com.dradenor.log.SLog
import java.net.InetAddress
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object DnsPrefetch {
    fun prefetch(hostname: String) {
        GlobalScope.launch {
            try {
                InetAddress.getAllByName(hostname)//将会触发DNS解析
            } catch (e: Exception) {
                SLog.e("DnsPrefetch", e)
            }
        }
    }
}
