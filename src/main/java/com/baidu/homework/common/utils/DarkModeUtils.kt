/*
 * Answers whether the app's configuration is in night mode and whether the force-dark system
 * property equals "true". Night mode masks uiMode down to its night bits, and the property is read
 * reflectively, falling back to the caller's default on failure.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils

object DarkModeUtils {

    @JvmStatic
    fun isNightMode(context: Context): Boolean {
        return getUiMode(context) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * 系统属性 debug.hwui.force_dark 是否为 "true"
     */
    @JvmStatic
    fun isForceDarkEnabled(): Boolean {
        // A failed read yields "unknown", so this returns false.
        return TextUtils.equals(getSystemProperty("debug.hwui.force_dark", "unknown"), "true")
    }

    @JvmStatic
    fun getUiMode(context: Context): Int {
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    /**
     * 通过反射读取 android.os.SystemProperties，失败时返回 defaultVal
     */
    @JvmStatic
    fun getSystemProperty(key: String, defaultVal: String): String {
        var value = defaultVal
        try {
            try {
                val c = Class.forName("android.os.SystemProperties")
                val get = c.getMethod("get", String::class.java, String::class.java)
                // The method is static, so the receiver argument is ignored.
                value = get.invoke(c, key, defaultVal) as String
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Throwable) {
        }

        return value
    }
}
