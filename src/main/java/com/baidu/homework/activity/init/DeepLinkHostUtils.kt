/*
 * Decides whether a deep-link URL may be opened. Empty strings fail and two app schemes pass. Any
 * other URL passes only if its host matches the built-in domain list or a host list read from the
 * jz_host_white_list AB-test value.
 */
package com.baidu.homework.activity.init

import android.text.TextUtils
import com.homework.abtest.AbTest
import java.net.URL

object DeepLinkHostUtils {

    private val WHITELIST: ArrayList<String> = arrayListOf(
        "alpha.example",
        "beta.example",
        "gamma.example",
        "delta.example",
        "epsilon.example",
        "zeta.example",
        "eta.example",
        "theta.example",
        "iota.example"
    )

    private const val HOST_WHITE_LIST = "jz_host_white_list"

    private fun realVerifyDomain(url: String, domain: String): Boolean {
        return try {
            val urlObj = URL(url)
            val host = urlObj.host
            // A host matches when it equals the domain or ends with a dot plus the domain, so
            // a.alpha.example matches but xalpha.example does not; URLs that fail to parse give
            // false.
            TextUtils.equals(host, domain) || host.endsWith(".$domain")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun verifyDomain(url: String): Boolean {
        //简单检查
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // URLs with these schemes skip every host check.
        if (url.startsWith("zyb://") || url.startsWith("app://")) {
            return true
        }
        for (wlDomain in WHITELIST) {
            if (realVerifyDomain(url, wlDomain)) {
                return true
            }
        }
        // Any exception from the AB-test lookup counts as having no remote list, which leaves only
        // the built-in domains.
        val bean: AbTestHostBean? = try {
            AbTest.getJSONValue(HOST_WHITE_LIST, AbTestHostBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (bean != null) {
            val host = bean.host
            if (!host.isNullOrEmpty()) {
                for (wlDomain in host) {
                    if (realVerifyDomain(url, wlDomain)) {
                        return true
                    }
                }
            }
        }
        return false
    }
}
