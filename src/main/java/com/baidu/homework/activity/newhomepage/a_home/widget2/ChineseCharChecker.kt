/*
 * Reports whether text has at least one character in the CJK Unified Ideographs range U+4E00 to
 * U+9FA5; HomeTextBinder uses it to choose text size and hint visibility.
 */
package com.baidu.homework.activity.newhomepage.a_home.widget2

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.regex.Pattern

/**
 * 中文字符检测工具。
 */
object ChineseCharChecker {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 判断字符串是否包含中文字符（Unicode 基本区）。
     * @param value 待判断的文本。
     * @return 包含中文返回 true，否则 false。
     */
    fun containsChinese(value: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 4475, arrayOf(String::class.java), Boolean::class.java)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Null returns false without matching, and an empty string also gives false; the pattern
        // is recompiled on every call.
        value?.let {
            val pattern = "[\\u4e00-\\u9fa5]"
            val dd = Pattern.compile(pattern)
            val matcher = dd.matcher(it)
            return matcher.find()
        }
        return false
    }
}
