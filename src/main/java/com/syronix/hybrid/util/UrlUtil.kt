/*
 * Compares two URLs while ignoring their query string and fragment, treating null or empty input
 * as never matching.
 */
package com.syronix.hybrid.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object UrlUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun isSameUrl(url1: String?, url2: String?): Boolean {
        val clsArr = arrayOf<Class<*>>(String::class.java, String::class.java)
        val isSupport: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url1, url2), null, changeQuickRedirect, true, 38829, clsArr, Boolean::class.java)
        if (isSupport.isSupported) {
            return isSupport.result as Boolean
        }
        return (url1 != null && url1.isNotEmpty())
                && (url2 != null && url2.isNotEmpty())
                && trimQueryAndFragment(url1) == trimQueryAndFragment(url2)
    }

    private fun trimQueryAndFragment(url: String): String {
        val clsArr = arrayOf<Class<*>>(String::class.java)
        val isSupport: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), this, changeQuickRedirect, false, 38830, clsArr, String::class.java)
        if (isSupport.isSupported) {
            return isSupport.result as String
        }
        // Cuts at the first '?' and then at the first '#', so p#a?b becomes p#a and then p.
        return url.substringBefore('?').substringBefore('#')
    }
}
