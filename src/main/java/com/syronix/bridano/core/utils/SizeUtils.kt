/*
 * Turns template size strings into whole pixels, scaling by the display metrics of the context's
 * resources, or of the system resources when there is no context to read them from.
 */
package com.syronix.bridano.core.utils

import android.content.res.Resources
import com.syronix.bridano.core.base.HKContext

/**
 * Template sizes to pixels: "12" and "12dp" are dp, "12sp" is sp, "12px" is pixels. An empty or
 * unreadable size gives the default.
 */
object SizeUtils {

    @JvmStatic
    fun parseSize(hkContext: HKContext?, size: String?, defaultValue: Int): Int {
        // Trimmed and lowercased first, so "12DP" and " 12 px " read alike.
        val value = size?.trim()?.lowercase() ?: return defaultValue
        val metrics = (hkContext?.context?.resources ?: Resources.getSystem()).displayMetrics
        val number: Float?
        val scale: Float
        when {
            value.endsWith("px") -> {
                number = value.dropLast(2).trim().toFloatOrNull()
                scale = 1f
            }
            value.endsWith("dp") -> {
                number = value.dropLast(2).trim().toFloatOrNull()
                scale = metrics.density
            }
            value.endsWith("sp") -> {
                number = value.dropLast(2).trim().toFloatOrNull()
                scale = metrics.scaledDensity
            }
            else -> {
                number = value.toFloatOrNull()
                scale = metrics.density
            }
        }
        // Rounds half away from zero: "12dp" at density 2.625 gives 31.5 + 0.5 = 32, and "-3" at
        // density 1.5 gives -4.5 - 0.5, truncated to -5.
        return if (number == null) defaultValue else (number * scale + if (number >= 0) 0.5f else -0.5f).toInt()
    }

    @JvmStatic
    fun getSize(hkContext: HKContext?, size: String?, defaultValue: Int): Int {
        return parseSize(hkContext, size, defaultValue)
    }
}
