/*
 * Builds a calendar insert intent prefilled with the title, location, description and all-day
 * flag, plus begin and end times when given, and opens the system calendar editor if some activity
 * can handle it. The result is true only when startActivity was reached without error. It is false
 * when nothing resolves the intent or when any throwable occurs.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object CalendarUtils {

    /**
     * 添加日历事件
     *
     * @param context   context
     * @param eventTitle  日历事件标题
     * @param beginTime   开始时间 可选参数
     * @param endTime     结束时间 可选参数
     * @param eventLocation 日历可选地址参数
     * @param eventDesc 日历可选描述参数
     * @param allDay    是否是全天
     */
    fun addCalendarEvent(
        context: Context,
        eventTitle: String,
        beginTime: Long? = null,
        endTime: Long? = null,
        eventLocation: String = "",
        eventDesc: String = "",
        allDay: Boolean = false
    ): Boolean {
        // Every throwable, including one from startActivity, is turned into false instead of
        // propagating.
        return try {
            val calIntent = Intent("android.intent.action.INSERT")
            calIntent.data = CalendarContract.Events.CONTENT_URI
            calIntent.putExtra(CalendarContract.Events.TITLE, eventTitle)
            calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
            calIntent.putExtra(CalendarContract.Events.DESCRIPTION, eventDesc)
            calIntent.putExtra(CalendarContract.Events.ALL_DAY, allDay)
            // A null beginTime leaves the begin extra unset, so the calendar app picks its own
            // default start.
            beginTime?.let {
                val calendar = Calendar.getInstance()
                calendar.time = Date(it)
                // Rebuilding from fields down to the second in the default time zone drops
                // milliseconds, so 1700000000123 becomes 1700000000000.
                val gc = GregorianCalendar(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    calendar[Calendar.SECOND]
                )
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, gc.timeInMillis)
            }
            // Same second-level truncation as the begin time.
            endTime?.let {
                val calendar = Calendar.getInstance()
                calendar.time = Date(it)
                val gc = GregorianCalendar(
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH],
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    calendar[Calendar.SECOND]
                )
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, gc.timeInMillis)
            }
            // Checking resolveActivity first returns false instead of letting startActivity throw
            // when no calendar app exists.
            if (context.packageManager != null && calIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(calIntent)
            } else {
                return false
            }
            true
        } catch (e: Throwable) {
            false
        }
    }
}
