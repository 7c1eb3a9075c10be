package app.jsonpath

/**
 * Parses a signed integer in any radix without throwing and returns Int.MIN_VALUE as the failure
 * marker, so the valid input "-2147483648" reads the same as a failure.
 */
object IntParser {
    /**
     * 按 radix 解析整数，格式不合法或溢出时返回 Int.MIN_VALUE，不抛异常
     */
    @JvmStatic
    fun parseInt(value: String?, radix: Int = 10): Int {
        if (value != null && value.isNotEmpty()) {
            var negative = false
            // Digits are accumulated as a negative number, so the limit is -Int.MAX_VALUE for
            // positive input and Int.MIN_VALUE after a minus sign.
            var limit = -2147483647
            var i = 0
            var result: Int
            val len = value.length
            val length = value.length
            if (length > 0) {
                val firstChar = value[0]
                // Characters below '0' can only be a sign: '-' or '+' is consumed, while any other
                // character, or a lone sign, fails.
                if (firstChar.toInt() < 48) {
                    if (firstChar.toInt() == 45) {
                        negative = true
                        limit = Integer.MIN_VALUE
                    } else {
                        if (firstChar.toInt() != 43) {
                            return Integer.MIN_VALUE
                        }

                        negative = false
                    }

                    if (length == 1) {
                        return Integer.MIN_VALUE
                    }

                    ++i
                }

                val multmin = limit / radix
                result = 0

                while (i < len) {
                    val digit = Character.digit(value[i++], radix)
                    if (digit < 0) {
                        return Integer.MIN_VALUE
                    }

                    if (result < multmin) {
                        return Integer.MIN_VALUE
                    }

                    result *= radix
                    // Overflow guard: for "2147483648" the last step gives -2147483640, which is
                    // below limit + 8 = -2147483639, so it fails.
                    if (result < limit + digit) {
                        return Integer.MIN_VALUE
                    }

                    result -= digit
                }
            } else {
                return Integer.MIN_VALUE
            }
            // "-12" accumulates 0, -1, -12 and is returned as is; "12" also accumulates to -12 and
            // is negated.
            return if (negative) result else -result;
        } else {
            return Integer.MIN_VALUE
        }
    }
}
