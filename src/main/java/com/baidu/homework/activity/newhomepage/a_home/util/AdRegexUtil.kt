/*
 * Reports whether text contains any character in U+4E00–U+9FA5; null gives false.
 */
package com.baidu.homework.activity.newhomepage.a_home.util

import java.util.regex.Pattern

object AdRegexUtil {
    /**
     * 判断一个字符串是否含有中文
     * @param source 需要校验的字符串
     */
    fun containChinese(source: String?): Boolean {
        return source?.let {
            val pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
            val matcher = pattern.matcher(source )
            matcher.find()
        }?:false
    }
}
