/*
 * Parses a signed integer in a given radix the way Integer.parseInt does, but returns
 * Int.MIN_VALUE instead of throwing on every failure: null input, a radix outside
 * Character.MIN_RADIX..MAX_RADIX, an empty string, a lone sign, a bad digit or overflow.
 */
package com.syronix.bridano.core.el

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object NumberUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    @JvmOverloads
    fun parseInt(s: String?, radix: Int = 10): Int {
        PatchProxy.proxy(arrayOf<Any?>(s, radix), null, changeQuickRedirect, true, 29185, arrayOf(String::class.java, Int::class.javaPrimitiveType), Integer.TYPE).also {
            if (it.isSupported) return it.result as Int
        }
        if (s == null) return Int.MIN_VALUE
        if (radix < Character.MIN_RADIX) return Int.MIN_VALUE
        if (radix > Character.MAX_RADIX) return Int.MIN_VALUE
        var result = 0
        var negative = false
        var i = 0
        val len = s.length
        // The limit is -MAX_VALUE for positive results and MIN_VALUE after a '-', so both ranges
        // are checked in negative space.
        var limit = -Int.MAX_VALUE
        var multmin: Int
        var digit: Int
        if (len > 0) {
            val firstChar = s[0]
            if (firstChar < '0') { // Possible leading "+" or "-"
                if (firstChar == '-') {
                    negative = true
                    limit = Int.MIN_VALUE
                } else if (firstChar != '+') {
                    return Int.MIN_VALUE
                }
                if (len == 1) { // Cannot have lone "+" or "-"
                    return Int.MIN_VALUE
                }
                i++
            }
            // Example "2147483648": multmin is -214748364. After nine digits the result is
            // -214748364, and times 10 it is -2147483640. That is below limit+8 = -2147483639, so
            // the call returns MIN_VALUE. With a leading '-', limit+8 is -2147483640 and the value
            // is accepted.
            multmin = limit / radix
            while (i < len) {
                // Accumulating negatively avoids surprises near MAX_VALUE
                digit = Character.digit(s[i++], radix)
                if (digit < 0) {
                    return Int.MIN_VALUE
                }
                if (result < multmin) {
                    return Int.MIN_VALUE
                }
                result *= radix
                if (result < limit + digit) {
                    return Int.MIN_VALUE
                }
                result -= digit
            }
        } else {
            return Int.MIN_VALUE
        }
        return if (negative) {
            result
        } else {
            -result
        }
    }

}
