/*
 * Opens the system calendar's insert screen prefilled with an event and reports whether it could
 * be launched. Returns true only when some activity resolves the intent and startActivity returns.
 * A null packageManager, no handler or any Throwable gives false. Nothing is written to the
 * calendar directly; the user confirms in the opened activity.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object CalendarHelper {

    fun addEvent(context: Context, eventTitle: String,
                 startTime: Long? = null,
                 endTime: Long? = null,
                 eventLocation: String = "",
                 eventDesc: String = "",
                 isAllDay: Boolean = false
    ): Boolean {
        // The try also covers failures thrown by startActivity, which then return false.
        return try {
            val intent = Intent(Intent.ACTION_INSERT).apply {
                data = CalendarContract.Events.CONTENT_URI
                putExtra(CalendarContract.Events.TITLE, eventTitle)
                // Location and description are always put, as empty strings when not given.
                putExtra(CalendarContract.Events.EVENT_LOCATION, eventLocation)
                putExtra(CalendarContract.Events.DESCRIPTION, eventDesc)
                putExtra(CalendarContract.Events.ALL_DAY, isAllDay)
                // Rebuilding from year through second in the default time zone drops the
                // millisecond part, so 1_700_000_000_123 becomes 1_700_000_000_000.
                startTime?.let {
                    val cal = Calendar.getInstance()
                    cal.time = Date(it)
                    val beginCal = GregorianCalendar(
                        cal[Calendar.YEAR],
                        cal[Calendar.MONTH],
                        cal[Calendar.DAY_OF_MONTH],
                        cal[Calendar.HOUR_OF_DAY],
                        cal[Calendar.MINUTE],
                        cal[Calendar.SECOND]
                    )
                    putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginCal.timeInMillis)
                }
                // Same conversion as the start time; a null time leaves the extra out.
                endTime?.let {
                    val cal = Calendar.getInstance()
                    cal.time = Date(it)
                    val endCal = GregorianCalendar(
                        cal[Calendar.YEAR],
                        cal[Calendar.MONTH],
                        cal[Calendar.DAY_OF_MONTH],
                        cal[Calendar.HOUR_OF_DAY],
                        cal[Calendar.MINUTE],
                        cal[Calendar.SECOND]
                    )
                    putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCal.timeInMillis)
                }
            }
            context.packageManager?.let {
                // 检查是否有能处理此意图的活动
                if (intent.resolveActivity(it) != null) {
                    context.startActivity(intent)
                    true
                } else {
                    false
                }
            } ?: false

        } catch (e: Throwable){
            false
        }

    }

}
