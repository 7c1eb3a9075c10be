package com.baidu.homework.common.utils

import android.os.Build
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.common.web.WebSettingsWrapper

object UserAgentHelper {
    /** The one instance, under the name Java callers use. */
    @JvmField
    val instance: UserAgentHelper = this

    /** The unfiltered agent: WebUserAgentTask stores the WebView default here at launch. */
    @JvmField
    var rawUserAgent = ""
    private var filteredUserAgent: String = ""

    /** Set once WebUserAgentTask or loadUserAgent has fetched the agent in this process. */
    @JvmField
    var initialized = false

    /** getUserAgent() as a property, for Kotlin callers. */
    val userAgent: String
        @JvmName("userAgentProperty") get() = getUserAgent()

    /** The agent with characters outside printable ASCII escaped, fit for a header or a request field. */
    val encodedUserAgent: String
        get() = getUserAgent()

    /**
     * After the first build the filtered result stays in filteredUserAgent and later calls return it
     * directly.
     */
    fun getUserAgent(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21455, arrayOf<Class<*>?>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // 已经拼接过的直接返回
        if (!StringUtils.isEmpty(filteredUserAgent)) {
            return filteredUserAgent
        }
        val rawUA = loadUserAgent()
        //过滤
        val filterResult = PatchProxy.proxy(arrayOf<Any?>(rawUA), this, changeQuickRedirect, false, 21457, arrayOf<Class<*>?>(String::class.java), String::class.java)
        if (filterResult.isSupported) {
            filteredUserAgent = filterResult.result as String
        } else {
            val sb = StringBuilder()
            for (element in rawUA) {
                if (element.code > 31 && element.code < 127) sb.append(element) else sb.append(
                    String.format(
                        "\\u%04x",
                        element.code
                    )
                )
            }
            filteredUserAgent = sb.toString()
        }
        return filteredUserAgent
    }

    /**
     * Lookup order: in-memory value, then stored preference, then the WebView default, then a
     * string built from Build fields.
     */
    fun loadUserAgent(): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 21454, arrayOf<Class<*>?>(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        rawUserAgent = if (StringUtils.isEmpty(rawUserAgent)) {
            // !! throws if the stored preference comes back null.
            PreferenceHelper.getString(CommonPreference.KEY_WEB_UA)!!
        } else rawUserAgent
        if (!StringUtils.isEmpty(rawUserAgent)) {
            return rawUserAgent
        }
        try {
            // Any Throwable from the WebView query is swallowed and falls through to the built
            // string.
            rawUserAgent =  WebSettingsWrapper.getDefaultUserAgent(BaseApplication.getApplication())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // 获取不到 UserAgent 时只能采用默认的
        if (StringUtils.isEmpty(rawUserAgent)) {
            // Only a UA fetched from WebView is saved to preferences. The built fallback is not,
            // so a later process tries WebView again.
            rawUserAgent = String.format(
                    "Mozilla/5.0 (Linux; Android %s; %s Build/%s; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 Mobile Safari/537.36",
                Build.VERSION.RELEASE,
                Build.MODEL,
                Build.ID
            )
        } else PreferenceHelper.setString(CommonPreference.KEY_WEB_UA, rawUserAgent)
        initialized = true
        return rawUserAgent
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
