/*
 * Builds and rewrites URL strings: it appends a query suffix, swaps a URL's authority for another
 * URL's, and collects query parameters into a map, the last two through android.net.Uri. Each
 * method first returns PatchProxy's result when isSupported is true.
 */
package com.dradenor.nlog.utils

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.JvmStatic

object UrlUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun buildUrl(url: String, suffix: String): String {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(url, suffix),
            null,
            changeQuickRedirect,
            true,
            46838,
            arrayOf(String::class.java, String::class.java),
            String::class.java
        )
        return if (patch.isSupported) {
            patch.result as String
        } else {
            // The separator depends on whether a '?' is already present: "a/b" plus "x=1" gives
            // "a/b?x=1", and "a?y=2" gives "a?y=2&x=1". The suffix is appended unencoded.
            url + (if (url.indexOf('?') >= 0) '&' else '?') + suffix
        }
    }

    internal fun replaceHost(url: String?, targetUrl: String): String? {
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(url, targetUrl),
            this,
            changeQuickRedirect,
            false,
            46837,
            arrayOf(String::class.java, String::class.java),
            String::class.java
        )
        return if (patch.isSupported) {
            patch.result as String?
        } else if (url == null) {
            null
        } else {
            Uri.parse(url).buildUpon().authority(
                Uri.parse(
                    targetUrl
                ).authority
            ).build().toString()
        }
    }

    internal fun parseQueryParameters(url: String): Map<String, String> {
        val patch = PatchProxy.proxy(
            arrayOf<Any>(url), this, changeQuickRedirect, false, 46839, arrayOf<Class<*>>(String::class.java), Map::class.java)
        if (patch.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patch.result as Map<String, String>
        }
        val uri = Uri.parse(url)
        val map: MutableMap<String, String> = LinkedHashMap()
        // Map order follows queryParameterNames. For a repeated name, getQueryParameter gives its
        // first value, decoded.
        for (param in uri.queryParameterNames) {
            val value = uri.getQueryParameter(param) ?: continue
            map[param] = value
        }
        return map
    }
}
