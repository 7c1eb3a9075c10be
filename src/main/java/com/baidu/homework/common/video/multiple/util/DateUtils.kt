/*
 * Formats and parses yyyy/MM/dd HH:mm:ss strings with SimpleDateFormat instances cached per thread
 * and pattern; daysBetween parses both ends through parseTimeMillis, and empty or unparsable input
 * yields 0.
 */
package com.baidu.homework.common.video.multiple.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 日期工具类
 * 通用日期格式化和计算工具
 *
 * 使用ThreadLocal管理DateFormat，避免线程安全问题
 */
object DateUtils {

    /**
     * Each thread gets its own pattern-to-formatter map, since a SimpleDateFormat instance keeps
     * mutable state while formatting or parsing.
     */
    private val dateFormatCache = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
        override fun initialValue(): MutableMap<String, SimpleDateFormat> = mutableMapOf()
    }

    /**
     * 获取默认的日期格式器
     */
    private val defaultFormat2: SimpleDateFormat
        get() = getFormat("yyyy/MM/dd HH:mm:ss")

    /**
     * 根据模式获取SimpleDateFormat (ThreadLocal线程安全)
     */
    @JvmStatic
    fun getFormat(pattern: String): SimpleDateFormat {
        val cache = dateFormatCache.get() ?: mutableMapOf<String, SimpleDateFormat>()
        return cache.getOrPut(pattern) {
            SimpleDateFormat(pattern)
        }
    }

    /**
     * 获取当前日期时间字符串
     */
    @JvmStatic
    fun getCurrentDateTime(): String {
        return defaultFormat2.format(Date())
    }

    /**
     * 将日期字符串解析为时间戳（毫秒）
     * @param dateStr 日期字符串
     * @return 时间戳，解析失败返回0
     */
    @JvmStatic
    fun parseTimeMillis(dateStr: String?): Long {
        if (dateStr.isNullOrEmpty()) return 0
        return try {
            defaultFormat2.parse(dateStr).time
        } catch (e: ParseException) {
            0
        }
    }

    /**
     * 计算两个日期字符串之间的天数差
     * @param start 开始日期
     * @param end 结束日期
     * @return 天数差，失败返回0
     */
    @JvmStatic
    fun daysBetween(start: String?, end: String?): Int {
        if (start.isNullOrEmpty() || end.isNullOrEmpty()) return 0
        val startMs = parseTimeMillis(start)
        // If end fails to parse it becomes 0, so the difference goes negative and the result below
        // is 0 too.
        if (startMs == 0L) return 0
        val endMs = parseTimeMillis(end)
        val diff = endMs - startMs
        // Integer division truncates partial days: a 36-hour gap, 129,600,000 ms over 86,400,000,
        // gives 1.
        return if (diff >= 0) (diff / (1000 * 60 * 60 * 24)).toInt() else 0
    }

}
