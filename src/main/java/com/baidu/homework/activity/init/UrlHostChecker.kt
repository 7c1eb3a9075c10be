/*
 * Decides whether a URL counts as allowed: two app schemes pass outright, then the URL's host is
 * matched against a fixed domain list, and finally against hosts read into AbTestHostBean from the
 * jz_host_white_list config. Checks run in that order and stop at the first match. Parse and
 * config errors are printed and count as no match. In both methods, a PatchProxy result that
 * reports isSupported is returned instead of running the body.
 */
package com.baidu.homework.activity.init

import android.text.TextUtils
import com.homework.abtest.ABTestManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.net.URL

object UrlHostChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Each domain also admits its subdomains through matchesHost.
     */
    private val hostWhitelist = arrayListOf(
        "site-one.example",
        "site-two.example",
        "site-three.example",
        "site-four.example",
        "site-five.example",
        "site-six.example",
        "site-seven.example",
        "site-eight.example"
    )

    fun isWhitelisted(url: String): Boolean {
        val result = PatchProxy.proxy(arrayOf(url), this, changeQuickRedirect, false, 4190, arrayOf(String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (TextUtils.isEmpty(url)) {
            return false
        }

        // These prefixes skip host matching; the test is case-sensitive.
        if (url.startsWith("zyb://") || url.startsWith("app://")) {
            return true
        }

        // forEach is inline, so this return leaves isWhitelisted at the first match.
        hostWhitelist.forEach {
            if (matchesHost(url, it)) {
                return true
            }
        }

        var abTestBean: AbTestHostBean? = null
        try {
            // A failure leaves abTestBean null, which skips the remote list.
            abTestBean = ABTestManager.AbTestClient.getConfig("jz_host_white_list", AbTestHostBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        abTestBean?.let {
            val abHostList = it.host
            if (!abHostList.isNullOrEmpty()) {
                abHostList.forEach { abHost ->
                    if (matchesHost(url, abHost)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun matchesHost(url: String, domain: String): Boolean {
        val result = PatchProxy.proxy(arrayOf(url, domain), this, changeQuickRedirect, false, 4191, arrayOf(String::class.java, String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        try {
            // URL throws for text with no protocol, such as "site-one.example/path", and the catch
            // turns that into false.
            val host = URL(url).host
            // The leading dot limits suffix matches to subdomains: "a.site-one.example" matches
            // "site-one.example", while "xsite-one.example" does not.
            return TextUtils.equals(host, domain) || host.endsWith(".$domain")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
