/*
 * Converts text to an Int in a given radix. Digits are accumulated as a negative number, so
 * Int.MIN_VALUE can be reached without overflow, and the result is negated at the end for positive
 * input. Failure is reported with Int.MIN_VALUE, so the valid input "-2147483648" looks the same
 * as an error.
 */
package com.syronix.bridano.core.expr

/**
 * Parses an integer the way java.lang.Integer#parseInt(String, int) does,
 * but returns Int.MIN_VALUE instead of throwing on invalid input.
 */
object NumberParser {

    @JvmStatic
    fun parseRadix(s: String?, radix: Int = 10): Int {
        if (s == null) {
            return Int.MIN_VALUE
        }
        if (radix < Character.MIN_RADIX) {
            return Int.MIN_VALUE
        }

        if (radix > Character.MAX_RADIX) {
            return Int.MIN_VALUE
        }

        var result = 0
        var negative = false
        var i = 0
        val len = s.length
        var limit = -Int.MAX_VALUE
        val multmin: Int
        var digit: Int

        if (len > 0) {
            val firstChar = s[0]
            // '+' and '-' sort below '0', so any other character below '0', such as a space, is
            // rejected here. Non-digits above '0' fail later, when Character.digit returns -1.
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
            multmin = limit / radix
            while (i < len) {
                // Accumulating negatively avoids surprises near MAX_VALUE
                digit = Character.digit(s[i].toChar(), radix)
                i++
                if (digit < 0) {
                    return Int.MIN_VALUE
                }
                if (result < multmin) {
                    return Int.MIN_VALUE
                }
                val next = result * radix - digit
                // Example for "2147483648": after nine digits result is -214748364, equal to
                // multmin, so the first test passes. Then -2147483640 is less than -2147483647 +
                // 8, so the tenth digit is rejected.
                if (result * radix < limit + digit) {
                    return Int.MIN_VALUE
                }
                result = next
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
