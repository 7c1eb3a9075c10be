/*
 * Small URL helpers: a case-insensitive check for a substring, and a flat split of a query-style
 * string into key/value pairs, with a shared switch for share-to-unlock.
 */
package com.baidu.homework.activity.midario.utils

import java.util.LinkedHashMap
import java.util.Locale
import com.meituan.robust.ChangeQuickRedirect

object UrlParamUtil {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Whether a locked book offers "分享解锁" (BookDetailVipMaskView); off unless turned on. */
    var isEnableShare: Boolean = false

    fun isKuaiduiUrl(url: String): Boolean {
        // Lowercasing with Locale.ROOT keeps the match independent of the device locale.
        return url.lowercase(Locale.ROOT).contains("kuaidui", false)
    }

    fun parseQueryParams(url: String): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        // The whole string is split, without stripping anything before a question mark, so
        // "p?a=1&b=2" gives keys "p?a" and "b". Pairs without exactly one "=" are skipped, values
        // are not decoded, and a repeated key keeps its last value.
        val pairs = url.split("&")
        for (pair in pairs) {
            val entry = pair.split("=")
            if (entry.size == 2) {
                result[entry[0]] = entry[1]
            }
        }
        return result
    }
}
