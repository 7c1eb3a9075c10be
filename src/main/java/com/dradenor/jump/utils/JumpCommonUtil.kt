/*
 * Formats a count of seconds as minute-second text and reads query parameters from a Uri. Each
 * reader falls back to a caller-given default when the Uri is null or the key is missing; the
 * numeric readers also fall back when the value is not all digits.
 */
package com.dradenor.jump.utils

import android.net.Uri
import android.text.TextUtils
import com.baidu.homework.common.utils.NumberParser

/**
 * 公共util
 */
object JumpCommonUtil {


    /**
     * 把时间格式化mm:ss
     *
     * @param time   时间，单位s
     */
    fun timeToString(time: Int): String {
        val minutes = time / 60
        // Minutes are never wrapped into hours, so 65 gives 1:05, 600 gives 10:00 and 3700 gives
        // 61:40.
        val minuteFormat = if (minutes >= 10) "%02d" else "%01d"
        val seconds = time % 60
        return String.format(minuteFormat + ":%02d", *arrayOf<Any>(minutes, seconds))
    }


    fun queryUri(uri: Uri?, key: String?, defaultValue: String): String {
        var defaultValue = defaultValue
        var queryParameter: String?
        if (uri != null) {
            queryParameter = uri.getQueryParameter(key)
            // A parameter that is present but empty is returned as an empty string; only a missing
            // one falls back to the default.
            defaultValue = queryParameter ?: defaultValue
        }
        return defaultValue
    }


    fun queryUriInt(uri: Uri?, key: String?, defaultValue: Int): Int {
        var queryParameter: String?
        if (uri != null) {
            queryParameter = uri.getQueryParameter(key)
            // The empty check comes first because isDigitsOnly accepts an empty string; signs and
            // decimals fail, so "-3" or "2.5" return the default.
            if (!TextUtils.isEmpty(queryParameter) && TextUtils.isDigitsOnly(queryParameter as CharSequence)) {
                return NumberParser.parseInt(queryParameter)
            }
        }
        return defaultValue
    }

    fun queryUriLong(uri: Uri?, key: String?, defaultValue: Long): Long {
        var queryParameter: String?
        if (uri != null) {
            queryParameter = uri.getQueryParameter(key)
            // Same digit rule as queryUriInt, but parsed as a Long for values past the Int range.
            if (!TextUtils.isEmpty(queryParameter) && TextUtils.isDigitsOnly(queryParameter as CharSequence)) {
                return NumberParser.parseLong(queryParameter)
            }
        }
        return defaultValue
    }
}
