/*
 * Converts strings to numbers, returning a caller-supplied default (zero when omitted) instead of
 * throwing when parsing fails; each failure's stack trace is printed first.
 */
package com.syronix.bridano.core.utils

object SafeNumberUtils {

    @JvmStatic
    fun toInt(num: String, i: Int=0): Int {
        var result:Int = i
        try {
            // Input such as " 12" or "1.5" throws here, so result keeps the default.
            result = Integer.parseInt(num)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun toLong(num: String, l: Long=0L): Long {
        var result:Long = l
        try {
            result = java.lang.Long.parseLong(num)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun toFloat(num: String?, f: Float=0f): Float? {
        var result:Float? = f
        try {
            // A null input skips parsing, so the default comes back without any stack trace.
            if (num != null) result = java.lang.Float.valueOf(num)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return result
    }

    @JvmStatic
    fun toDouble(num: String?, d: Double=0.0): Double {
        var result:Double = d
        try {
            if (num != null) result = java.lang.Double.valueOf(num)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
        return result
    }
}
