/*
 * Helpers for choosing among player domains: one checks that a name parses as a URI host, and the
 * other picks the lowest-priority domain from a list and raises its priority.
 */
package com.dradenor.sdk.player.ui.multipledomain

import java.net.URI
import java.net.URISyntaxException
import java.util.Collections
import java.util.Comparator
import kotlin.jvm.JvmStatic

object DomainUtil {

    /**
     * 判断域名是否有效
     */
    @JvmStatic
    fun isDomainValid(domain: String): Boolean {
        return try {
            val test = "http://$domain"
            val urlObj = URI(test)
            // A name that parses only as a registry authority, such as one containing an
            // underscore, leaves host null and so is invalid.
            urlObj.host != null
        } catch (e: URISyntaxException) {
            //不是 URI
            return false
        }
    }

    /**
     * 按 priority 升序排序后取第一个域名，并把其 priority + 1，使下次更容易切换到其他的。
     */
    @JvmStatic
    fun getMostlyUsedDomain(fallbackList: MutableList<PlayerDomain>): String? {
        if (fallbackList.isEmpty()) return null
        // Sorts the caller's list in place, and null entries compare as priority 0.
        Collections.sort(fallbackList, object : Comparator<PlayerDomain> {
            override fun compare(o1: PlayerDomain?, o2: PlayerDomain?): Int {
                return Integer.compare(o1?.priority ?: 0, o2?.priority ?: 0)
            }
        })
        val playerDomain = fallbackList[0] //priority 最小的
        // With priorities [0, 0, 2], the first 0 entry is returned and becomes 1, so repeated
        // calls rotate across equally ranked domains.
        playerDomain.priority += 1
        return playerDomain.domain
    }
}
