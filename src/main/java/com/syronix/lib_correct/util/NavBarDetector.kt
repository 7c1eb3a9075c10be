/*
 * Decides from Build.BRAND and brand-specific setting keys whether the system navigation bar is
 * hidden or gesture navigation is on. VIVO and OPPO read their key from Settings.Secure, and Nokia
 * reads Secure and System flags. All other brands read Settings.Global. Any exception is printed
 * and the result is false.
 */
package com.syronix.lib_correct.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.baidu.homework.common.utils.StringUtils

object NavBarDetector {
    fun isNavBarHidden(context: Context): Boolean{
        try {
            val brand = Build.BRAND
            if (!StringUtils.isEmpty(brand) && (brand.equals("VIVO", ignoreCase = true) ||
                            brand.equals("OPPO", ignoreCase = true))) {
                // A non-zero value means hidden; a missing key defaults to 0 and gives false.
                return Settings.Secure.getInt(context.contentResolver, getNavBarSettingKey(), 0) != 0
            } else {
                if (!StringUtils.isEmpty(brand) && brand.equals("Nokia", ignoreCase = true)) {
                    // A swipe-up value of 1 counts as hidden; any other value leaves the decision
                    // to the System flag.
                    return if (Settings.Secure.getInt(context.contentResolver, "swipe_up_to_switch_apps_enabled", 0) != 1) {
                        Settings.System.getInt(context.contentResolver, "navigation_bar_can_hiden", 0) != 0
                    } else {
                        true
                    }
                }
                if (Settings.Global.getInt(context.contentResolver, getNavBarSettingKey(), 0) != 0) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Empty brands and unlisted brands get navigationbar_is_min. Only the HONOR check is
     * case-sensitive, so "honor" reaches the fallback, which returns the same key.
     */
    private fun getNavBarSettingKey(): String{
        val brand = Build.BRAND
        return if (StringUtils.isEmpty(brand)) {
            "navigationbar_is_min"
        } else {
            when {
                brand.equals("HUAWEI", ignoreCase = true) -> "navigationbar_is_min"
                "HONOR" == brand -> "navigationbar_is_min"
                brand.equals("XIAOMI", ignoreCase = true) -> "force_fsg_nav_bar"
                brand.equals("VIVO", ignoreCase = true) -> "navigation_gesture_on"
                brand.equals("OPPO", ignoreCase = true) -> "hide_navigationbar_enable"
                brand.equals("samsung", ignoreCase = true) -> "navigationbar_hide_bar_enabled"
                brand.equals("Nokia", ignoreCase = true) -> if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) "navigation_bar_can_hiden" else "swipe_up_to_switch_apps_enabled"
                else -> "navigationbar_is_min"
            }
        }
    }
}
