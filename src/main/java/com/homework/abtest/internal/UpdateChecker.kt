/*
 * Reports an update as due unless the stored load-event time falls on today's calendar date in the
 * device's default time zone.
 */
package com.homework.abtest.internal

import android.content.Context
import com.homework.abtest.AbTestDataManager
import java.util.Calendar

object UpdateChecker {

    private const val ONE_DAY: Long = 24 * 60 * 60 * 1000

    private fun isOverInterval(last: Long, current: Long): Boolean {
        if (last == 0L) {
            return true
        }
        return current - last >= ONE_DAY
    }

    private fun isSameDay(last: Long, current: Long): Boolean {
        // A zero time counts as nothing stored, so it never matches today and shouldUpdate returns
        // true.
        if (last == 0L) {
            return false
        }
        val lastCalendar = Calendar.getInstance()
        lastCalendar.timeInMillis = last
        val currentCalendar = Calendar.getInstance()
        currentCalendar.timeInMillis = current
        // Both the year and the day of year must match, so 23:59 and 00:01 the next day count as
        // different days though only minutes apart.
        return lastCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) && lastCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)
    }

    fun shouldUpdate(context: Context): Boolean {
        return !isSameDay(AbTestDataManager.getLoadEventTime(context), System.currentTimeMillis())
    }
}
