/*
 * Splits a duration in seconds into zero-padded hour, minute and second strings, giving 00:00:00
 * for zero or negative input and 99:59:59 once the hour count passes 99.
 */
package com.syronix.bridano.wrapper.util

object TimeUtil {
    fun secToTimes(time: Long): Array<String> {
        val times = arrayOf("00", "00", "00")
        if (time <= 0) {
            times[0] = "00"
            times[1] = "00"
            times[2] = "00"
            return times
        } else {
            var minute = (time / 60).toInt()
            if (minute < 60) {
                val second = time % 60
                times[0] = "00"
                times[1] = unitFormat(minute.toInt())
                times[2] = unitFormat(second.toInt())
            } else {
                // For example, 3725 seconds gives minute 62 and hour 1, then minute 2 and second
                // 5, so the result is "01", "02", "05".
                val hour = minute / 60
                if (hour > 99) {
                    times[0] = "99"
                    times[1] = "59"
                    times[2] = "59"
                    return times
                }
                minute = minute % 60
                val second = time - hour * 3600 - minute * 60
                times[0] = unitFormat(hour.toInt())
                times[1] = unitFormat(minute.toInt())
                times[2] = unitFormat(second.toInt())
            }
            return times
        }
    }

    /**
     * Pads only the digits 0 to 9 with a leading zero; larger values are printed as they are.
     */
    private fun unitFormat(i:Int): String {
        return if (i in 0..9) {
            "0$i"
        } else {
            "$i"
        }
    }
}
