/*
 * Opens the system calendar's insert screen pre-filled with an all-day event, instead of writing
 * to the calendar provider directly. addCalendarEvent builds an ACTION_INSERT intent on
 * Events.CONTENT_URI with title, location and description, and sets the begin time from a
 * millisecond timestamp. It starts the activity only if some app resolves the intent. It returns
 * true once that screen is started; a missing handler or any thrown error gives false, unless a
 * patch supplies the result.
 */
package com.baidu.homework.common.utils

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object CalendarEventHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 调用系统日历.
     *
     * @param context
     * @param content
     * @param timeStamp 时间戳毫秒
     * @param interval
     * @return
     */
    fun addCalendarEvent(
        context: Context,
        content: String?,
        timeStamp: Long?,
        interval: Long? = null,
        location: String? = "",
        description: String? = "",
        isCalendarReportOpen: Boolean = true
    ): Boolean {
        // The Boolean flag travels in the argument array as a Byte of 1 or 0, while its declared
        // parameter class stays Boolean.
        val patch = PatchProxy.proxy(
            arrayOf<Any?>(context, content, timeStamp, interval, location, description, (if (isCalendarReportOpen) 1 else 0).toByte()),
            this, changeQuickRedirect, false, 20718,
            arrayOf<Class<*>>(Context::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, String::class.java, Boolean::class.java),
            Boolean::class.java
        )
        if (patch.isSupported) {
            return patch.result as Boolean
        }
        try {
            val intent = Intent(Intent.ACTION_INSERT)
                .setData(Events.CONTENT_URI)
                .putExtra(Events.TITLE, content)
                .putExtra(Events.EVENT_LOCATION, location)
                .putExtra(Events.DESCRIPTION, description)
                .putExtra(Events.ALL_DAY, true)
            val calendar = Calendar.getInstance()
            // timeStamp!! throws on null, and the catch below turns that into false.
            calendar.time = Date(timeStamp!!)
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            val second = calendar[Calendar.SECOND]
            // Rebuilding the date from its fields in the default time zone keeps the same instant
            // to the second but drops the milliseconds; for example, 1700000000123 becomes
            // 1700000000000.
            val gregorianCalendar =
                GregorianCalendar(year, month, day, hour, minute, second)
            val timeLong = gregorianCalendar.timeInMillis
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, timeLong) // 开始时间
            val packageManager = context.packageManager
            // resolveActivity covers devices with no calendar app, where startActivity would throw
            // ActivityNotFoundException.
            if (packageManager != null && intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
                return true
            }
            return false
        } catch (e: Throwable) {
            return false
        }
    }
}
