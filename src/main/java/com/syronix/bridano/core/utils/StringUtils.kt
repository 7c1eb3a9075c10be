package com.syronix.bridano.core.utils

import android.graphics.Color

/**
 * String checks for template attribute values: emptiness, numbers, and "#RRGGBB" / "#AARRGGBB"
 * colours.
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !isEmpty(value)

    /** A finite decimal number such as "10", "-3" or "1.5". */
    @JvmStatic
    fun isNumber(value: String?): Boolean = value?.trim()?.toDoubleOrNull()?.isFinite() == true

    @JvmStatic
    fun isInteger(value: String?): Boolean = value?.trim()?.toIntOrNull() != null

    @JvmStatic
    fun isColor(value: String?): Boolean {
        if (value == null || !value.startsWith("#") || (value.length != 7 && value.length != 9)) {
            return false
        }
        return value.substring(1).all { Character.digit(it, 16) >= 0 }
    }

    /** The colour must pass [isColor]; owner only names the caller when it does not. */
    @JvmStatic
    fun getColor(owner: Any, color: String): Int {
        require(isColor(color)) { "type: " + owner.javaClass.simpleName + ", Unknown color: " + color }
        return Color.parseColor(color)
    }
}
