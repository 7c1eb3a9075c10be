/*
 * Converts between "yyyy/MM/dd HH:mm:ss" strings and epoch milliseconds, gives whole-day gaps
 * between two such strings, and tests whether a timestamp lies in the current local day. Each
 * SimpleDateFormat is cached per thread and per pattern, so every parse and format call here
 * reuses one formatter per thread. Empty or unparseable input becomes 0 millis instead of
 * throwing.
 */
package com.syronix.homework.video.clip.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtil {

    /**
     * Each thread gets its own pattern-to-formatter map, so no formatter instance is used by two
     * threads.
     */
    private val SDF_THREAD_LOCAL: ThreadLocal<MutableMap<String, SimpleDateFormat>> =
        object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
            override fun initialValue(): MutableMap<String, SimpleDateFormat> {
                return mutableMapOf()
            }
        }

    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        var dateFormatMap = SDF_THREAD_LOCAL.get() ?: mutableMapOf()
        var sdf = dateFormatMap[pattern]
        // The first request on a thread builds and stores the formatter, and later requests return
        // that same instance.
        if (sdf == null) {
            sdf = SimpleDateFormat(pattern)
            dateFormatMap[pattern] = sdf
        }
        return sdf
    }

    private fun getDefaultFormat(): SimpleDateFormat {
        return getSafeDateFormat("yyyy/MM/dd HH:mm:ss")
    }

    /**
     * 获取时间差距的天数
     */
    @JvmStatic
    fun getExpendDays(startTime: String?, endTime: String?): Int {
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            return 0
        }

        val startTimeMills = getTimeMills(startTime)
        val endTimeMills = getTimeMills(endTime)
        val time = endTimeMills - startTimeMills
        // If the end is before the start, the gap is negative and the method returns 0.
        if (time >= 0) {
            // Integer division drops any partial day, so a 36-hour gap gives 1.
            return (time / (24 * 60 * 60 * 1000)).toInt()
        }
        return 0
    }


    /**
     * 获取当前时间 yyyy/MM/dd HH:mm:ss
     */
    @JvmStatic
    fun getCurrentTime(): String {
        return getDefaultFormat().format(Date())
    }

    /**
     * 是否是当前日期的时间
     */
    fun isToday(millis: Long): Boolean {
        val wee = getWeeOfToday()
        // Half-open range: local midnight counts as today, but next midnight does not.
        return millis >= wee && millis < wee + 24 * 60 * 60 * 1000
    }

    /**
     * 获取当天零点
     */
    private fun getWeeOfToday(): Long {
        val c = Calendar.getInstance()
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.MILLISECOND] = 0
        return c.timeInMillis
    }

    /**
     * 获取指定时间毫秒数
     */
    @JvmStatic
    fun getTimeMills(strTime: String?): Long {
        if (strTime.isNullOrEmpty()) {
            return 0;
        }
        return try {
            // A null parse result and a ParseException both become 0.
            getDefaultFormat().parse(strTime)?.time ?: 0L
        } catch (e: ParseException) {
            0
        }
    }

}
