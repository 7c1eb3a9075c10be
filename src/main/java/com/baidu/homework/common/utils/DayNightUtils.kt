/*
 * Reads the device's night-mode state from the current configuration's uiMode bits, and reads the
 * debug.hwui.force_dark system property by reflection on the SystemProperties class.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils

object DayNightUtils {

    @JvmStatic
    fun isModeNight(context: Context): Boolean {
        return getNightMode(context) == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun getNightMode(context: Context): Int {
        // Masking keeps only the night bits, so the result is UI_MODE_NIGHT_YES, UI_MODE_NIGHT_NO
        // or UI_MODE_NIGHT_UNDEFINED.
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }

    @JvmStatic
    fun getForceDark(): Boolean {
        // The "unknown" default makes getForceDark false when the property is unset or the lookup
        // fails.
        val ss = getSystemProperty("debug.hwui.force_dark", "unknown")
        return TextUtils.equals(ss, "true") //默认为“true”则开启，“false”则关闭
    }

    @JvmStatic
    fun getSystemProperty(key: String?, defaultValue: String?): String? {
        var value = defaultValue
        try {
            val spClz = Class.forName("android.os.SystemProperties")
            val method = spClz.getMethod("get", String::class.java, String::class.java)
            value = method.invoke(spClz, key, defaultValue) as String?
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (ignored: Throwable) {
        }
        // Holds defaultValue if any reflective step threw.
        return value
    }
}
