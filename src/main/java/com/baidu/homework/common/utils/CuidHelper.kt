/*
 * Normalizes a cuid by removing every "|0" and all non-alphanumeric characters, then appending
 * "|0", so "ab-c|0" becomes "abc|0". The first result is cached for the process, and later
 * arguments are ignored.
 */
package com.baidu.homework.common.utils

import java.io.IOException

object CuidHelper {

    private var cachedCuid = ""

    @JvmStatic
    @Throws(IOException::class)
    fun formatCuid(cuid: String): String {
        if (cachedCuid.isEmpty()) {
            cachedCuid =
                StringBuilder().append(cuid.replace("|0", "").filter { it.isLetterOrDigit() })
                    .append("|0").toString()
        }
        return cachedCuid
    }

}
