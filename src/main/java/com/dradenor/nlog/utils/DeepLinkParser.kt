/*
 * Reads a deep link's query parameters and, when its from value starts with one of two
 * case-sensitive prefixes, turns them into a flat list of alternating keys and values.
 */
package com.dradenor.nlog.utils

import org.json.JSONObject

class DeepLinkParser(private val mDeepLink: String) {

    companion object {
        const val FROM_KEY = "from"
        const val URL_KEY = "url"
        const val OTHER_KEY = "other"
        // 拉活前缀
        const val LAHUO_FLAG = "lahuo_"
        const val LAXIN_FLAG = "laxin_"
    }

    private fun validateDeepLinkFrom(from: String?): Boolean {
        return from != null && (from.startsWith(LAHUO_FLAG, ignoreCase = false) || from.startsWith(LAXIN_FLAG, ignoreCase = false))
    }

    fun parsing(): ArrayList<String>? {
        val map = UrlUtil.parseQueryParameters(mDeepLink)

        // 取from
        val fromValue = map[FROM_KEY]
        // A missing from value, or one without either prefix, makes the whole link yield null.
        if (!validateDeepLinkFrom(fromValue)) {
            return null
        }
        // 取url
        val urlValue = map[URL_KEY]

        // 取其他值
        val others = map.filterKeys {
            it != FROM_KEY && it != URL_KEY
        }

        // Order is from, then url if present, then all remaining parameters packed into one JSON
        // string under other. For example, from=lahuo_a&x=1 gives [from, lahuo_a, other,
        // {"x":"1"}].
        val resultList = mutableListOf<String>()

        resultList.addAll(listOf(FROM_KEY, fromValue!!))
        if (urlValue != null) {
            resultList.addAll(listOf(URL_KEY, urlValue))
        }

        if (others.isNotEmpty()) {
            resultList.addAll(listOf(OTHER_KEY, JSONObject(others).toString()))
        }

        return ArrayList(resultList)
    }

}
