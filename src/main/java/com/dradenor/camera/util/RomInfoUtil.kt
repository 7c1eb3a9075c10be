/*
 * Checks Build.MANUFACTURER case-insensitively against two fixed values and returns true on either
 * match.
 */
package com.dradenor.camera.util

import android.os.Build

object RomInfoUtil {

    fun isHuawei(): Boolean {
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.equals("", true) ||
            manufacturer.equals("honor", true)
        ) {
            return true
        }
        return false
    }
}
