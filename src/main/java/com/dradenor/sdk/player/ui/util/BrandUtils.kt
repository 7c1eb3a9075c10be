/*
 * Reports whether the device brand string, lowercased with the default locale, contains "oppo"
 * anywhere in it.
 */
package com.dradenor.sdk.player.ui.util

import android.os.Build
import java.util.Locale

object BrandUtils {
    @JvmStatic
    fun isOPPO(): Boolean {
        var flag = false
        if (Build.BRAND != null && Build.BRAND.lowercase(Locale.getDefault()).contains("oppo")) {
            flag = true
        }
        return flag
    }
}
