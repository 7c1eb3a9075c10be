/*
 * Provides two helpers for log lines: one keeps only the text after a string's last colon, and one
 * rounds a millisecond timestamp down to local midnight of its day.
 */
package com.dradenor.nlog.line

import java.util.Calendar
import java.util.Date

internal object LinePreference {

    /**
     * 给定一个字符串，提取最后一个冒号 ":" 后面的部分。
     *
     * @param input 输入的字符串
     * @return 返回最后一个冒号后面的部分，如果没有找到冒号则返回整个字符串
     */
    fun extractPartAfterLastColon(input: String): String {
        val colonIndex = input.lastIndexOf(':')
        return if (colonIndex == -1) {
            input
        } else {
            // For "a:b:c" the index is 3, so the result is "c"; a trailing colon gives an empty
            // string.
            input.substring(colonIndex + 1)
        }
    }

    /**
     * 根据提供的时间戳生成日志日期的时间戳
     *
     * 该方法将传入的时间戳转换为当天的零点（00:00:00.000）时间戳。
     *
     * @param logTime 可选参数，表示毫秒级的时间戳。默认值为当前时间戳（`System.currentTimeMillis()`）。
     * @return 返回当天零点（00:00:00.000）对应的时间戳（以毫秒为单位）。
     */
    fun generateLogDayTime(logTime: Long = System.currentTimeMillis()): Long {
        // 创建一个 Calendar 对象
        val calendar = Calendar.getInstance()
        // Calendar.getInstance uses the default time zone, so the midnight returned depends on the
        // device setting.
        calendar.time = Date(logTime)
        // 将时间设置为当天零点
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // 返回零点的时间戳
        val dayStartTimestamp = calendar.timeInMillis
        return dayStartTimestamp
    }
}
