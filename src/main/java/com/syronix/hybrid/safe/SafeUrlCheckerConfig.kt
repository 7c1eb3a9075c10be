/*
 * Holds the safe-URL checker settings: an enable flag, the check API URL, an extra host whitelist
 * and the block page URL. The constructor is private, so a configured instance comes only from
 * Builder or from the all-default DEFAULT. Builder writes into one config object, and build hands
 * back that same object, so setter calls made after build still change it. getEmptyUrl reads the
 * stored block page URL and appends the close and ban flags as query parameters.
 */
package com.syronix.hybrid.safe

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.hybrid.util.ThrowableUtil
import java.util.Locale

class SafeUrlCheckerConfig private constructor() {
    /**
     * Publicly writable, unlike the other settings, so it can still be toggled after build.
     */
    var isEnable: Boolean = false

    internal var apiUrl: String = ""
        private set

    /**
     * Stays null until setWhiteHostList is called; DEFAULT never sets it.
     */
    internal var customSafeHostWhiteList: Array<String>? = null
        private set

    private var emptyUrl: String = ""

    fun getEmptyUrl(isShowClose: Boolean, hyActBan: Boolean): String {
        // Robust passes boolean arguments boxed as bytes
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>((if (isShowClose) 1 else 0).toByte(), (if (hyActBan) 1 else 0).toByte()), this, changeQuickRedirect, false, 38570, arrayOf<Class<*>>(java.lang.Boolean.TYPE, java.lang.Boolean.TYPE), String::class.java)
        // A supported Robust patch result replaces the whole URL build, including the empty check.
        if (result.isSupported) {
            return result.result as String
        } else if (emptyUrl.isEmpty()) {
            ThrowableUtil.checkThrowOnQaOrDebug(IllegalArgumentException("emptyUrl is empty, please set emptyUrl through Builder"))
        }
        val sb = StringBuilder()
        sb.append(if (!emptyUrl.contains("?")) "$emptyUrl?" else if (emptyUrl.endsWith("?") || emptyUrl.endsWith("&")) emptyUrl else "$emptyUrl&")
                .append(
                        String.format(
                                Locale.US,
                                "isShowClose=%s&HyActBan=%s",
                                if (isShowClose) "1" else "0",
                                if (hyActBan) "1" else "0"
                        )
                )
        return sb.toString()
    }

    class Builder {
        /**
         * Every setter writes into this single instance, and build returns it without a copy.
         */
        private val config = SafeUrlCheckerConfig()

        fun setApiUrl(apiUrl: String): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(apiUrl), this, changeQuickRedirect, false, 38571, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                config.apiUrl = apiUrl
                return this
            }
        }

        fun setEnable(isEnable: Boolean): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>((if (isEnable) 1 else 0).toByte()), this, changeQuickRedirect, false, 38572, arrayOf<Class<*>>(java.lang.Boolean.TYPE), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                config.isEnable = isEnable
                return this
            }
        }

        fun setWhiteHostList(hostList: Array<String>): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(hostList), this, changeQuickRedirect, false, 38573, arrayOf<Class<*>>(Array<String>::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                config.customSafeHostWhiteList = hostList
                return this
            }
        }

        fun setBlockPageUrl(blockPageUrl: String): Builder {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(blockPageUrl), this, changeQuickRedirect, false, 38574, arrayOf<Class<*>>(String::class.java), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            } else {
                // Stored as emptyUrl, the base that getEmptyUrl extends with query flags.
                config.emptyUrl = blockPageUrl
                return this
            }
        }

        /**
         * Returns the shared instance, so two build calls on one Builder give the same object.
         */
        fun build(): SafeUrlCheckerConfig {
            return config
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Has isEnable false, apiUrl empty, no whitelist and an empty block page URL, so
         * getEmptyUrl on it always takes the empty-URL report path.
         */
        @JvmField
        val DEFAULT = SafeUrlCheckerConfig()
    }
}
