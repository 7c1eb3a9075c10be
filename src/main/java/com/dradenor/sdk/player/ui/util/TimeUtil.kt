/*
 * Converts between date strings and milliseconds and checks whether a time falls today. Every
 * parse and format goes through getSafeDateFormat, which keeps one SimpleDateFormat per pattern
 * for each thread. Unless a caller passes its own format, the default pattern is "yyyy/MM/dd
 * HH:mm:ss".
 */
package com.dradenor.sdk.player.ui.util

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic

object TimeUtil {

    const val DAY = 24 * 60 * 60 * 1000
    const val HOUR = 60 * 60 * 1000
    const val MIN = 60 * 1000
    const val SEC = 1000


    @JvmStatic
    @SuppressLint("ConstantLocale")
    private val SDF_THREAD_LOCAL = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
        override fun initialValue(): MutableMap<String, SimpleDateFormat> {
            return mutableMapOf()
        }
    }

    @JvmStatic
    val currentTime: String
        get() = defaultFormat.format(Date())

    /**
     * 计算两个时间的天数
     */
    @JvmStatic
    fun getExpendDays(startTime: String?, endTime: String?): Int {
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return 0
        val startMills = getTimeMills(startTime)
        val endMills = getTimeMills(endTime)
        val expendTime = endMills - startMills

        // Integer division drops partial days: a 36-hour gap gives 1, and an end before the start
        // gives 0.
        return if (expendTime >= 0) {
            (expendTime / DAY).toInt()
        } else 0
    }

    /**
     * Midnight at the start of today in the default time zone, found by zeroing the hour, minute,
     * second and millisecond of now.
     */
    private val weeOfToday: Long
        get() {
            val cal = Calendar.getInstance()
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal.timeInMillis
        }

    @JvmStatic
    fun getExpendSecond(startTime: String?, endTime: String?): Int {
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return 0
        val startMills = getTimeMills(startTime)
        val endMills = getTimeMills(endTime)
        val expendTime = endMills - startMills
        return if (expendTime >= 0) {
            (expendTime / SEC).toInt()
        } else 0
    }

    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        // The map is changed in place, so a new pattern stays cached for later calls on the same
        // thread.
        val sdf = SDF_THREAD_LOCAL.get() ?: mutableMapOf()
        var formatSdf: SimpleDateFormat? = sdf[pattern]
        if (formatSdf == null) {
            formatSdf = SimpleDateFormat(pattern)
            sdf[pattern] = formatSdf
        }
        return formatSdf
    }

    @JvmStatic
    fun getTimeMills(strTime: String?): Long {
        // Null or unparsable input gives 0 here, while string2Second gives -1 for the same input.
        var time = 0L
        strTime?.let {
            try {
                val sdf = defaultFormat
                time = sdf.parse(strTime)?.time ?: 0L
            } catch (e: ParseException) {

            }
        }
        return time
    }

    fun string2Second(time: String?): Long {
        return string2Second(time, defaultFormat)
    }

    fun string2Second(time: String?, pattern: String?): Long {
        // A null pattern throws NullPointerException before any parsing starts.
        return string2Second(time, getSafeDateFormat(pattern!!))
    }

    fun string2Second(time: String?, format: DateFormat?): Long {
        // -1 is kept when the time or format is null or parsing fails.
        var second: Long = -1
        try {
            time?.let { second = format?.parse(it)?.time ?: second }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return second
    }

    @JvmStatic
    fun getCurrentTime(format: SimpleDateFormat): String {
        return format.format(Date())
    }

    private val defaultFormat: SimpleDateFormat
        get() = getSafeDateFormat("yyyy/MM/dd HH:mm:ss")

    fun isToday(time: String?): Boolean {
        return isToday(string2Second(time, defaultFormat))
    }

    fun isToday(time: String?, format: DateFormat?): Boolean {
        return isToday(string2Second(time, format))
    }

    fun isToday(millis: Long): Boolean {
        val wee = weeOfToday
        // The range is half-open, running from midnight up to but not including the next midnight.
        // A -1 from a failed parse lies before midnight, so it returns false.
        return millis >= wee && millis < wee + 24 * 60 * 60 * 1000
    }

    fun isToday(date: Date): Boolean {
        return isToday(date.time)
    }
}
