/*
 * Supplies the WebView user agent string, cached in memory and in PreferenceUtil under KEY_WEB_UA.
 * getUA tries memory first, then preferences, then the system WebView default, and finally formats
 * defaultUA from Build fields. Only a system-provided value is persisted. getSecureUA escapes
 * getUA's result once and caches it, while updateUA refreshes the memory and stored value from the
 * system.
 */
package com.baidu.homework.common.utils

import android.os.Build
import android.text.TextUtils
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.common.CommonPreference
import com.syronix.common.web.WebSettingsWrapper

object UserAgent {
    private var UA: String = ""
    private var secureUA: String = ""
    /**
     * The three %s slots take, in order, Build.VERSION.RELEASE, Build.MODEL and Build.ID.
     */
    private val defaultUA =
        "Mozilla/5.0 (Linux; Android %s; %s Build/%s; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/83.0.4103.106 Mobile Safari/537.36"

    fun getUA(): String {
        UA = if (TextUtils.isEmpty(UA)) PreferenceUtil.getString(CommonPreference.KEY_WEB_UA) else UA
        if (!TextUtils.isEmpty(UA)) return UA
        try {
            UA = WebSettingsWrapper.getDefaultUserAgent(BaseApplication.getApplication())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The formatted fallback is kept only in memory and never saved. A later process therefore
        // asks the system again.
        if (TextUtils.isEmpty(UA)) {
            UA = defaultUA.format(
                Build.VERSION.RELEASE, Build.MODEL, Build.ID
            )
        } else {
            PreferenceUtil.setString(CommonPreference.KEY_WEB_UA, UA)
        }
        return UA
    }

    //获取特殊符号已转为unicode的UA，结果会缓存
    fun getSecureUA(): String {
        // secureUA is never cleared, so a later updateUA does not change what this returns within
        // the process.
        if (TextUtils.isEmpty(secureUA).not()) return secureUA
        secureUA = filterUa(getUA())
        return secureUA
    }

    fun updateUA() {
        try {
            val webUA: String? = WebSettingsWrapper.getDefaultUserAgent(BaseApplication.getApplication())
            if (!webUA.isNullOrEmpty()) {
                UA = webUA
                PreferenceUtil.setString(CommonPreference.KEY_WEB_UA, webUA)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    //特殊符号转为unicode
    private fun filterUa(rawUa: String): String {
        val sb = StringBuilder()
        for (element in rawUa) {
            if (element.code in 32..126) {
                sb.append(element)
            } else {
                sb.append(String.format("\\u%04x", element.code))
            }
        }
        return sb.toString()
    }
}
